/*
 * Empty Activity subclass that the app's screens extend as a shared base.
 */
package com.galbenia.easymall.activity;

import android.app.Activity;

public class BaseActivity extends Activity {

}
