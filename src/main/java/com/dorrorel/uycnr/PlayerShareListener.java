package com.dorrorel.uycnr;

import android.view.View;

import com.dorrorel.dialog.WeChatShareDialog;
import com.dorrorel.uycnr.item.ShareItem;

class PlayerShareListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        ShareItem item = new ShareItem();
        item.setTitle(activity.getString(R.string.app_name));
        item.setDes(activity.getString(R.string.cnr));
        item.setIcon("drawable://" + R.drawable.ic_launcher);
        item.setUrl("http://www.radio-share.example");
        WeChatShareDialog dialog = new WeChatShareDialog(this.activity, item);
        dialog.show();
    }

    final PlayerActivity activity;

    PlayerShareListener(PlayerActivity activity) {
        this.activity = activity;
    }
}
