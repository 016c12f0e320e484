/*
 * Only logs the old and new wheel index through the xUtils logger. The wheel's playback changes
 * happen in the scroll listener when scrolling finishes.
 */
package com.dorrorel.uycnr.fragment;

import com.dorrorel.view.OnWheelChangedListener;
import com.dorrorel.view.WheelView;

class WheelChangeListener implements OnWheelChangedListener {
    private final RadioFragment fragment;

    WheelChangeListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        com.lidroid.xutils.util.LogUtils.d("------oldValue " + oldValue + "  newValue  " + newValue);
    }
}
