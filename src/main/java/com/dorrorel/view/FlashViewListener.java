/*
 * Callback that FlashView calls when any part of it is tapped.
 */
package com.dorrorel.view;

public interface FlashViewListener {
	public void onClick();
}
