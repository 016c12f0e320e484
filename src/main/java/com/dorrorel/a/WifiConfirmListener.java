/*
 * Answers the mobile-network warning: yes turns off the "isWifi" warning flag and submits the
 * selected days; no does nothing, so the already dismissed popup plays nothing.
 */
package com.dorrorel.a;

import com.dorrorel.dialog.ConfirmDialogListener;

class WifiConfirmListener implements ConfirmDialogListener {
    final DatePopupWindow popup;

    WifiConfirmListener(DatePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void confirmYes() {
        // Relies on preferencesEditor having been set in the OK branch before the dialog was
        // shown.
        popup.preferencesEditor.putBoolean("isWifi", false).commit();
        popup.submitSelection();
    }

    @Override
    public void confirmNo() {
    }
}
