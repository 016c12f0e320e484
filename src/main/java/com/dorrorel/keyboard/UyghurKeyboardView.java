/*
 * Keyboard view that turns off key previews, turns a long press on Enter into a special key code,
 * and tracks two mutually exclusive modifier states, shifted and alt. The flags are static, so all
 * instances share them. The base class is told the view is shifted whenever either flag is set.
 */
package com.dorrorel.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

public class UyghurKeyboardView extends KeyboardView {
    static boolean shifted;
    static boolean alt;
    static int lastLongPressCode;
    static int screenWidth;
    static int screenHeight;

    Context context;

    public UyghurKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPreviewEnabled(false);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        this.context = context;
    }

    public UyghurKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPreviewEnabled(false);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        this.context = context;
    }

    static long lastTapTime = 0;
    public static float minSlideDistance = 0;

    public void calcMinSlide() {
        // Uses 7 percent of the shorter screen side; a 1080 by 1920 screen gives 1080 * 7 / 100 =
        // 75 in integer arithmetic. It yields 0 until a constructor has stored the screen size.
        minSlideDistance = Math.min(screenWidth, screenHeight) * 7 / 100;
    }


    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        int primaryCode = popupKey.codes[0];
        boolean result = true;

        // Enter key
        if (primaryCode == 10) {
            lastLongPressCode = -1;
            getOnKeyboardActionListener().onKey(-100, null);
        } else if (Keyboard.KEYCODE_MODE_CHANGE != popupKey.codes[0]) {
            result = super.onLongPress(popupKey);
        }

        return result;
    }

    public void rotateAltShift() {
        // Cycles alt to shifted, shifted to normal, and normal to alt.
        if (alt) {
            setShifted(true);
        } else if (shifted) {
            setShifted(false);
        } else {
            setAlt(true);
        }
    }

    public void setAlt(boolean alt) {
        this.alt = alt;
        if (alt) shifted = false;
        // Setting the opposite value first makes the base class see a change, so it redraws even
        // when its shifted state ends up the same. setShifted uses the same pair of calls.
        super.setShifted(!shifted && !this.alt);
        super.setShifted(shifted || this.alt);
    }

    public void setNormal() {
        // reset states to normal
        if (alt) {
            setShifted(true);
            setShifted(false);
        } else if (shifted) {
            setShifted(false);
        }
    }

    @Override
    public boolean setShifted(boolean shifted) {
        this.shifted = shifted;
        if (shifted)
            alt = false;
        super.setShifted(!this.shifted && !alt);
        return super.setShifted(this.shifted || alt);
    }

}
