package com.galbenia.easymall;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
