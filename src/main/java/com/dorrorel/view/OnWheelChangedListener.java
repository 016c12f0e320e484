package com.dorrorel.view;

/**
 * Receives a wheel together with its old and new values after a change.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
