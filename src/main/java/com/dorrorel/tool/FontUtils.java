/*
 * Caches one Typeface in a static field, so the font asset is read only on the first request.
 */
package com.dorrorel.tool;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's font from assets, loaded once.
 */
public class FontUtils {

    private static Typeface typeface;

    public static Typeface getTypeface(Context context) {
        // Later calls ignore their context.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "UkijTuzTom.ttf");
        }
        return typeface;
    }

}
