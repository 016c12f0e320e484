package com.dorrorel.view;

/**
 * Paired callbacks that fire when a wheel starts scrolling and when it stops.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);
    
    void onScrollingFinished(WheelView wheel);
}
