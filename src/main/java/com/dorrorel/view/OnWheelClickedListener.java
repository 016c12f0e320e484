package com.dorrorel.view;

/**
 * Receives a wheel and the index of the item that was clicked.
 */
public interface OnWheelClickedListener {

	void onItemClicked(WheelView wheel, int itemIndex);
}
