/*
 * Opens a WeChat share dialog for the app itself. The ShareItem carries the app name, the cnr
 * description, the launcher icon and a fixed link.
 */
package com.dorrorel.uycnr.fragment;

import android.view.View;

import com.dorrorel.dialog.WeChatShareDialog;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.item.ShareItem;

class ShareClickListener implements View.OnClickListener {
    private final RadioFragment fragment;

    ShareClickListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ShareItem shareItem = new ShareItem();
        shareItem.setTitle(fragment.getString(R.string.app_name));
        shareItem.setDes(fragment.getString(R.string.cnr));
        shareItem.setIcon("drawable://" + R.drawable.ic_launcher);
        shareItem.setUrl("http://www.newsradio.example");
        new WeChatShareDialog(fragment.getActivity(), shareItem).show();
    }
}
