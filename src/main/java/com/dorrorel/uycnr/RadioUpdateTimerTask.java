/*
 * Timer task that broadcasts the radio-list refresh action on every run. Unlike
 * RadioRefreshTimerTask, it does not check the app's updating state.
 */
package com.dorrorel.uycnr;

import android.content.Intent;

import com.dorrorel.tool.LogUtils;

import java.util.TimerTask;

class RadioUpdateTimerTask extends TimerTask {

		final UyCNRApplication app;

		RadioUpdateTimerTask(UyCNRApplication uyCNRApplication) {
			app = uyCNRApplication;
		}

		@Override
		public void run() {
			LogUtils.debug("要更新直播列表了");
			Intent i = new Intent();
			i.setAction("com.dorrorel.uycnr.radioragment");
			app.sendBroadcast(i);
		}
	}
