/*
 * Handles the user menu rows. Position 0 opens FeedBackActivity, position 1 shows a WeChat share
 * dialog for the app, and other positions do nothing.
 */
package com.dorrorel.uycnr.fragment;

import android.content.Intent;

import com.dorrorel.dialog.WeChatShareDialog;
import com.dorrorel.uycnr.FeedBackActivity;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.item.ShareItem;
import com.dtr.settingview.lib.SettingView;

class UserMenuClickListener implements SettingView.a {
    private final UserFragment fragment;

    UserMenuClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position) {
        switch (position) {
            case 0:
                Intent intent = new Intent(fragment.getActivity(), FeedBackActivity.class);
                // The activity is started through the fragment, with the fragment's activity as
                // the Intent context.
                fragment.startActivity(intent);
                break;
            case 1:
                ShareItem shareItem = new ShareItem();
                shareItem.setTitle(fragment.getString(R.string.app_name));
                shareItem.setDes(fragment.getString(R.string.cnr));
                // Unlike the radio screen's share, this item sets no icon, so the dialog receives
                // a null icon.
                shareItem.setIcon(null);
                shareItem.setUrl("http://app.newsradio.example");
                new WeChatShareDialog(fragment.getActivity(), shareItem).show();

                break;
        }
    }
}
