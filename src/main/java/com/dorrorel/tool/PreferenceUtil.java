/*
 * Each call opens the named file in private mode and reads or writes one key. Writes use commit,
 * which writes on the calling thread before returning; its success flag is dropped.
 */
package com.dorrorel.tool;

import android.content.Context;

/**
 * Int and boolean values in a named SharedPreferences file (the app uses "data").
 */
public class PreferenceUtil {

    /**
     * A missing key reads as 0.
     */
    public static int getInt(Context context, String file, String key) {
        return getInt(context, file, key, 0);
    }

    /**
     * def comes back when the key is absent; a key stored as another type makes getInt throw.
     */
    public static int getInt(Context context, String file, String key, int def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, def);
    }

    public static void putInt(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

}
