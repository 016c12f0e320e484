package com.dorrorel.dialog;

import android.content.DialogInterface;

/**
 * Revert handler attached in initViews.
 */
class BrightnessDismissListener implements DialogInterface.OnDismissListener{
    final BrightnessDialog dialog;

    BrightnessDismissListener(BrightnessDialog dialog) {
        this.dialog = dialog;
    }

    // Restores the original brightness unless the user confirmed the change.
    @Override
	public void onDismiss(DialogInterface dialog) {
        // The restore also goes through setBrightness, so an original value below 80 comes back as
        // 80.
        if(!this.dialog.confirmed){
            this.dialog.setBrightness(this.dialog.brightness);
        }
    }
}
