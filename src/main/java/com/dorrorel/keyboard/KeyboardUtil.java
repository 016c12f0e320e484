package com.dorrorel.keyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.dorrorel.tool.FontUtils;
import com.dorrorel.uyghursdk.R;
import com.dorrorel.view.UyEditText;

/**
 * Binds the on-screen keyboard to a UyEditText. Shift (-1) steps the view's shift state, mode
 * change (-2) moves on to the next layout: Uyghur, Latin, numbers, symbols, Chinese punctuation.
 */
public class KeyboardUtil {
	/**
	 * Static, so each new KeyboardUtil replaces the typeface for every existing keyboard too.
	 */
	public static Typeface typeface;
	public static int pressedCode;
	public KeyboardInputListener listener;
	private UyghurKeyboardView keyboardView;
	private UyKeyboard[] keyboards;
	private int mode;

	public KeyboardUtil(Context context, UyEditText editText, UyghurKeyboardView view) {
		// the key labels are drawn in this typeface while the keyboards are built
		typeface = FontUtils.getTypeface(context);
		// Screens at least 600dp wide get the large Uyghur and Latin layouts; the other three have
		// one size.
		boolean large = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
		int[] ids = { large ? R.xml.uyghur_large : R.xml.uyghur, large ? R.xml.qwerty_large : R.xml.qwerty,
				R.xml.number, R.xml.symbol, R.xml.china };
		keyboards = new UyKeyboard[ids.length];
		for (int i = 0; i < ids.length; i++) {
			keyboards[i] = new UyKeyboard(context, ids[i]);
			// A null text gives every space key a bubble holding only the icon.
			keyboards[i].setSpaceIcon(null);
		}
		// UyEditText must implement KeyboardInputListener for this assignment to compile.
		listener = editText;
		keyboardView = view;
		view.setKeyboard(keyboards[0]);
		view.setOnKeyboardActionListener(new KeyboardActionHandler(this));
	}

	public static void handleShift(KeyboardUtil util) {
		util.keyboardView.rotateAltShift();
	}

	public static void handleModeChange(KeyboardUtil util) {
		// Wraps round: with five layouts, mode 4 goes back to 0.
		util.mode = (util.mode + 1) % util.keyboards.length;
		util.keyboardView.setKeyboard(util.keyboards[util.mode]);
	}

	/** Draws text on the Enter key of every layout; null brings the return icon back. */
	public void setEnterText(String text) {
		for (UyKeyboard kb : keyboards) {
			kb.renderIconText(text);
		}
		keyboardView.invalidateAllKeys();
	}

	public void showKeyboard() {
		keyboardView.setVisibility(View.VISIBLE);
	}
}
