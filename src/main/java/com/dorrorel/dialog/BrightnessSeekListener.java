/*
 * Links the brightness seek bar to its dialog: every progress change updates the percentage label,
 * while the system brightness is written only once per drag, when the finger is lifted.
 */
package com.dorrorel.dialog;

import android.util.Log;
import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BrightnessDialog dialog;

    BrightnessSeekListener(BrightnessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dialog.setBrightness(seekBar.getProgress());

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog. brightnessValueView.setText(Integer.toString(100*progress/255));
        Log.e("progress", progress+"");
    }
}
