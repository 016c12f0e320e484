/*
 * After the user confirms, clears the cache first and only then calls computePackageSize for the
 * package named by R.string.app_pac. Declining does nothing.
 */
package com.dorrorel.uycnr.fragment;

import com.dorrorel.dialog.ConfirmDialogListener;
import com.dorrorel.uycnr.R;

class ClearAppDataListener implements ConfirmDialogListener {
    private final SettingClickListener holder;

    ClearAppDataListener(SettingClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void confirmYes() {
        holder.fragment.clearCache();
        holder.fragment.computePackageSize(holder.fragment.getString(R.string.app_pac));
    }

    @Override
    public void confirmNo() {
    }
}
