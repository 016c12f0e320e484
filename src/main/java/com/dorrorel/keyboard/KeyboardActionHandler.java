/*
 * Relays KeyboardView key events: onKey turns enter, delete and character codes into calls on the
 * util's listener and passes shift and mode change to KeyboardUtil, and onPress records the code
 * in a static field. The other callbacks do nothing.
 */
package com.dorrorel.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

public final class KeyboardActionHandler implements
		KeyboardView.OnKeyboardActionListener {
	final KeyboardUtil keyboardUtil;

	public KeyboardActionHandler(KeyboardUtil util) {
		super();
		keyboardUtil = util;
	}

	@Override
	public final void onKey(int primaryCode, int[] keyCodes) {

		// -3 is the layouts' enter key.
		if (primaryCode == -3) {
			keyboardUtil.listener.OnInsertEnter();

		} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
			keyboardUtil.listener.OnTextDel();

		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
			KeyboardUtil.handleShift(keyboardUtil);

		} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
			KeyboardUtil.handleModeChange(keyboardUtil);

		} else if (primaryCode != 57419) {
			if (primaryCode != 57421) {
				// The int is cast to char, which keeps only its low 16 bits.
				keyboardUtil.listener.OnTextAdd(Character.toString(((char) primaryCode)));
			}
		}
		return;
	}

	@Override
	public final void onPress(int primaryCode) {
		// This field is static, so the last pressed code is shared by all handlers.
		KeyboardUtil.pressedCode = primaryCode;
		return;
	}

	@Override
	public final void onRelease(int primaryCode) {
		return;
	}

	@Override
	public final void onText(CharSequence text) {
		return;
	}

	@Override
	public final void swipeDown() {
		return;
	}

	@Override
	public final void swipeLeft() {
		return;
	}

	@Override
	public final void swipeRight() {
		return;
	}

	@Override
	public final void swipeUp() {
		return;
	}
}
