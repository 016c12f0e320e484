/*
 * Handles clicks in UserFragment's font, brightness and cache settings view by position. Position
 * 0 opens FontSizeDialog and 1 opens BrightnessDialog. Position 2 asks for confirmation before
 * clearing data through ClearAppDataListener. Any other position does nothing. The positions
 * follow the group order initSettingItems gives fontSettingView. The dialogs use
 * fragment.activity, which is set in onCreateView.
 */
package com.dorrorel.uycnr.fragment;

import com.dorrorel.dialog.BrightnessDialog;
import com.dorrorel.dialog.ConfirmDialog;
import com.dorrorel.dialog.FontSizeDialog;
import com.dorrorel.uycnr.R;
import com.dtr.settingview.lib.SettingView;

class SettingClickListener implements SettingView.a {
    final UserFragment fragment;

    SettingClickListener(UserFragment uf) {
        fragment = uf;
    }


    @Override
    public void a(int position) {
        ConfirmDialog dialog;
        switch (position) {
            case 0:
                // 字体设置
                new FontSizeDialog(fragment.activity,
                        new FontSizeDialogListener(this, position)
                ).show();
                break;
            case 1:
                // 亮度设置
                new BrightnessDialog(fragment.activity, new BrightnessDialogListener(this, position))
                        .show();
                break;
            case 2:

                // 清除缓存
                dialog = new ConfirmDialog(fragment.activity,
                        new ClearAppDataListener(this));
                dialog.setTitle(R.string.fragment_uset_item_tv_cache);
                dialog.setMessageResId(R.string.dialog_cache_text);
                dialog.show();
                break;
        }
    }
}
