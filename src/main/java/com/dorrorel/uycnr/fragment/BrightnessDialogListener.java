/*
 * On confirmation, reads the system screen brightness and passes it as a percentage string to
 * fontSettingView.b at the position the dialog was built for. Declining does nothing.
 */
package com.dorrorel.uycnr.fragment;

import com.dorrorel.dialog.ConfirmDialogListener;

class BrightnessDialogListener implements ConfirmDialogListener {
    private final SettingClickListener holder;
    private final int position;

    BrightnessDialogListener(SettingClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void confirmYes() {
        int brightness = android.provider.Settings.System.getInt(holder.fragment.activity.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS, 255);
        // Integer math scales 0–255 to 0–100 and truncates, so 128 gives 12800 / 255 = 50. The
        // default of 255, used when the setting is absent, gives 100.
        holder.fragment.fontSettingView.b(brightness * 100 / 255 + "", position);
    }

    @Override
    public void confirmNo() {

    }
}
