/*
 * Starts MainActivity against MallRule's server with a given version answer and checks the update
 * dialog. A higher code offers a dialog whose Update button views the download URL; an equal code
 * or a body that is not JSON offers none.
 */
package com.galbenia.easymall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.galbenia.easymall.MallRule;
import com.galbenia.easymall.activity.MainActivity;

import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Rule
    public MallRule mall = new MallRule();

    /**
     * Writes the version answer before the activity starts, then waits for the first request and
     * settles. The one request must be the version query, so the screen asks the API nothing else.
     */
    private MainActivity startWithVersion(String versionJson) throws Exception {
        Files.writeString(mall.file("version.json").toPath(), versionJson);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MallRule.until(() -> !mall.server.requests.isEmpty());
        MallRule.settle();
        assertEquals("[/api/GetMallAppVersion]", mall.server.requests.toString());
        return activity;
    }

    @Test
    public void newerVersionOffersItsDownload() throws Exception {
        MainActivity activity = startWithVersion("{\"versionCode\": 2, \"downloadUrl\": \"http://m.mall.example/app-2.apk\"}");
        MallRule.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Update starts an ACTION_VIEW activity on the download URL, read back from the activity's
        // started intents.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MallRule.settle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://m.mall.example/app-2.apk", view.getDataString());
    }

    @Test
    public void installedVersionOffersNothing() throws Exception {
        // Same code as installed: the strict comparison shows no dialog.
        startWithVersion("{\"versionCode\": 1, \"downloadUrl\": \"http://m.mall.example/app-1.apk\"}");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void answerThatIsNotAVersionOffersNothing() throws Exception {
        // Not JSON: parsing gives null and the check stops quietly.
        startWithVersion("<html>busy</html>");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
