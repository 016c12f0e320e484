/*
 * When the user agrees, sets the isWifi preference to false and commits it before calling
 * playLiveIfReady. Declining does nothing.
 */
package com.dorrorel.uycnr.fragment;

import com.dorrorel.dialog.ConfirmDialogListener;

class WifiConfirmListener implements ConfirmDialogListener {
    final RadioFragment fragment;

    WifiConfirmListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void confirmYes() {
        fragment.editor.putBoolean("isWifi", false).commit();
        fragment.playLiveIfReady();
    }

    @Override
    public void confirmNo() {
    }
}
