package com.dorrorel.tool;

import android.content.Context;

import com.dorrorel.uycnr.item.Direction;

/**
 * Locale helpers: the Arabic-script Uyghur locale (ug) is laid out right to left and typed on the
 * app's own keyboard.
 */
public class LocaleUtil {

    public static Direction getDirection(Context context) {
        // Only the language part is compared, so ug with any region counts as right to left.
        return "ug".equals(context.getResources().getConfiguration().locale.getLanguage())
                ? Direction.RTL : Direction.LTR;
    }

    public static boolean isRtl(Context context) {
        return getDirection(context) == Direction.RTL;
    }

    public static boolean useCustomKeyboard(Context context) {
        // Tied to right-to-left, so only ug uses the custom keyboard.
        return isRtl(context);
    }

    public static boolean isChineseLanguage(Context context) {
        return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
    }

}
