/*
 * Dismisses the share popup when a touch is released above the top of its content area, e.g. top
 * 300 and release at y 120; every touch is consumed.
 */
package com.dorrorel.dialog;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	final SharePopup popup;

	PopupTouchListener(SharePopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = popup.contentArea.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
		}
		return true;
	}
}
