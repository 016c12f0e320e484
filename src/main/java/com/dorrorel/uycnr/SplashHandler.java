package com.dorrorel.uycnr;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 comes from StartPageCallback on success and on failure; only a success has a start
 * page, whose image URL StartPageCallback stored in startPageUrl.
 */
class SplashHandler extends Handler {

	final SplashActivity activity;

	SplashHandler(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Both outcomes send 1, so startPage tells them apart; on failure nothing is loaded.
		if (msg.what == 1 && activity.startPage != null) {
			activity.imageLoader.displayImage(activity.startPageUrl, activity.splashImage, activity.displayOptions);
		}
	}
}
