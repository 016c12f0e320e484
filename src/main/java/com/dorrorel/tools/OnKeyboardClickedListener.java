package com.dorrorel.tools;

/**
 * Told by UyEditText when its text changes or Enter is pressed on the keyboard.
 */
public interface OnKeyboardClickedListener {
	/**
	 * No arguments; the listener reads what it needs from the UyEditText.
	 */
	void onTextChanged();

	void onEnterClicked();
}
