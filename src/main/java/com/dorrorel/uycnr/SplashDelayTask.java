/*
 * After the splash delay, opens LangActivity with the extra newLang set to true and closes the
 * splash screen. run executes on the Timer's thread, not the UI thread.
 */
package com.dorrorel.uycnr;

import android.content.Intent;

import java.util.TimerTask;

class SplashDelayTask extends TimerTask {

	final SplashActivity activity;

	SplashDelayTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, LangActivity.class);
		intent.putExtra("newLang", true);
		activity.startActivity(intent);
		activity.finish();
	}

}
