/*
 * Handles MainActivity's messages. What 1 offers an update when the network version exceeds the
 * local one. What 7 shows the ad popup over the main view if one was built. Other values are
 * ignored.
 */
package com.dorrorel.uycnr;

import android.os.Handler;
import android.os.Message;

import com.dorrorel.dialog.ConfirmButtonDialog;

class MainHandler extends Handler {

	final MainActivity activity;

	MainHandler(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			 int localVersion;
			 // 本地版本
			 localVersion = activity.updateApkVersion.getVersionCode();
			 // MainVersionCallback fills netVersionJson before sending 1. For example, local 100
			 // against network 101 opens the dialog, while a network 100 or lower skips it.
			 if (localVersion < activity.netVersionJson.getVer()) {
			 ConfirmButtonDialog dialog = new ConfirmButtonDialog(
			 activity, new MainUpdateConfirmListener(this));
			 dialog.setTitleText(activity.getString(R.string.dialog_confirm_title));
			 dialog.setMessageText(activity.netVersionJson.getDescription());
			 dialog.show();
			 }
			break;
	
		case 7:
			// 显示广告
			if(UyCNRApplication.getInstance().getAdHelper()!=null)
			UyCNRApplication.getInstance().getAdHelper().show(activity.findViewById(R.id.main));
			break;
		default:
			break;
		}
	}

}
