package com.dorrorel.keyboard;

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

		// Each XOR equals 0 only when the values are equal, so -3 is enter, -5 delete, -1 shift
		// and -2 mode change.
		if ((primaryCode ^ -3) == 0) {
			keyboardUtil.listener.OnInsertEnter();

		} else if ((primaryCode ^ -5) == 0) {
			keyboardUtil.listener.OnTextDel();

		} else if ((primaryCode ^ -1) == 0) {
			KeyboardUtil.handleShift(keyboardUtil);

		} else if ((primaryCode ^ -2) == 0) {
			KeyboardUtil.handleModeChange(keyboardUtil);

		} else if (primaryCode != 57419) {
			if (primaryCode != 57421) {
				keyboardUtil.listener.OnTextAdd(Character.toString(((char) primaryCode)));
			}
		}
		return;
	}

	@Override
	public final void onPress(int primaryCode) {
		// Stores the pressed code in a static field shared by all handlers.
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
