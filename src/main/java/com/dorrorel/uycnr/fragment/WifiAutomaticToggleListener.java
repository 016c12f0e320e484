/*
 * Saves the two setting toggles to preferences: position 0 writes isWifi and position 1 writes
 * isAutomatic. Each write comes with a white text-only toast that names the new state.
 */
package com.dorrorel.uycnr.fragment;

import android.graphics.Color;

import com.dorrorel.uycnr.R;
import com.dorrorel.view.MyToast;
import com.dtr.settingview.lib.SettingView;

class WifiAutomaticToggleListener implements SettingView.b {
    private final UserFragment fragment;

    WifiAutomaticToggleListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position, boolean toggleState) {

        // The toggle's position, not a view id, picks which preference key is written.
        if (position == 0) {
            if (toggleState) {
                MyToast.ShowToastOnlyText(fragment.activity, fragment.getResources().getString(R.string.isWifi),
                        Color.WHITE, 0);
                fragment.preferencesEditor.putBoolean("isWifi", true);
            } else {
                fragment.preferencesEditor.putBoolean("isWifi", false);
                MyToast.ShowToastOnlyText(fragment.activity, fragment.getResources().getString(R.string.notWifi),
                        Color.WHITE, 0);
            }
        } else if (position == 1) {
            if (toggleState) {
                MyToast.ShowToastOnlyText(fragment.activity, fragment.getResources().getString(R.string.isAutomatic),
                        Color.WHITE, 0);
                fragment.preferencesEditor.putBoolean("isAutomatic", true);
            } else {
                fragment.preferencesEditor.putBoolean("isAutomatic", false);
                MyToast.ShowToastOnlyText(fragment.activity, fragment.getResources().getString(R.string.notAutomatic),
                        Color.WHITE, 0);
            }
        }
        // commit runs once per call, after at most one put, so a position other than 0 or 1
        // commits nothing new. commit writes synchronously and returns a success flag, which is
        // not used here.
        fragment.preferencesEditor.commit();
    }
}
