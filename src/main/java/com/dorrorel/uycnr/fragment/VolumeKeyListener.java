/*
 * Refreshes the volume bar when a volume key event reaches the view.
 */
package com.dorrorel.uycnr.fragment;

import android.view.KeyEvent;
import android.view.View;

class VolumeKeyListener implements View.OnKeyListener {
    private final RadioFragment fragment;

    VolumeKeyListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                com.lidroid.xutils.util.LogUtils.i("KeyEvent.KEYCODE_VOLUME_UP");
                // The listener does not check the key action, so both the press and the release of
                // a key call initVolumeBar.
                fragment.initVolumeBar();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                com.lidroid.xutils.util.LogUtils.i("KeyEvent.KEYCODE_VOLUME_DOWN");
                fragment.initVolumeBar();
                break;
        }
        // Returning false leaves the event unconsumed, so normal volume key handling still takes
        // place.
        return false;
    }
}
