/*
 * Thin wrappers over android.util.Log with one fixed tag, so filtering on "uycnr" shows every line
 * these methods write.
 */
package com.dorrorel.tool;

import android.util.Log;

/**
 * The app's log lines, all under one tag.
 */
public class LogUtils {

    private static final String TAG = "uycnr";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Verbose level, the lowest priority.
     */
    public static void log(String msg) {
        Log.v(TAG, msg);
    }

}
