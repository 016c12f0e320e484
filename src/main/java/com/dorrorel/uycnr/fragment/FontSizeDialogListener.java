/*
 * Shows a toast once the font size dialog is answered. On yes it also reads the saved font size
 * from the "data" preferences and passes the matching label string to fontSettingView.b at
 * sizeIndex.
 */
package com.dorrorel.uycnr.fragment;

import com.dorrorel.dialog.ConfirmDialogListener;
import com.dorrorel.tool.PreferenceUtil;
import com.dorrorel.uycnr.R;
import com.dorrorel.view.AlertToast;

class FontSizeDialogListener implements ConfirmDialogListener {
    private final SettingClickListener holder;
    private final int sizeIndex;

    FontSizeDialogListener(SettingClickListener holder, int sizeIndex) {
        this.holder = holder;
        this.sizeIndex = sizeIndex;
    }

    @Override
    public void confirmYes() {
        // Five levels map to three labels: 1 and 2 give small, 3 gives normal, and 4 and 5 give
        // big. Level 3 is also the default when nothing has been saved. Any other value leaves the
        // row unchanged, but the OK toast still shows.
        int fontSize = PreferenceUtil.getInt(holder.fragment.activity, "data", "fontSize", 3);
        switch (fontSize) {
            case 1:
            case 2:
                holder.fragment.fontSettingView.b(holder.fragment.getString(R.string.fragment_uset_fontsize_tv_small), sizeIndex);
                break;
            case 3:
                holder.fragment.fontSettingView.b(holder.fragment.getString(R.string.fragment_uset_fontsize_tv_normal), sizeIndex);
                break;
            case 4:
            case 5:
                holder.fragment.fontSettingView.b(holder.fragment.getString(R.string.fragment_uset_fontsize_tv_big), sizeIndex);
                break;
        }
        AlertToast.ShowToast(holder.fragment.activity, AlertToast.OK);
    }

    @Override
    public void confirmNo() {
        AlertToast.ShowToast(holder.fragment.activity, AlertToast.Error);
    }
}
