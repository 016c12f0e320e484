/*
 * Callbacks for enter, text insertion and deletion, fired from KeyboardActionHandler.onKey.
 */
package com.dorrorel.keyboard;

public abstract interface KeyboardInputListener {
	public abstract void OnInsertEnter();

	public abstract void OnTextAdd(String text);

	public abstract void OnTextDel();
}
