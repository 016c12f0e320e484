/*
 * Timer task that broadcasts the radio-list refresh action while the app is not updating, and
 * cancels app.periodicTimer once it is.
 */
package com.dorrorel.uycnr;

import android.content.Intent;

import java.util.TimerTask;

class RadioRefreshTimerTask extends TimerTask {

		final UyCNRApplication app;

		RadioRefreshTimerTask(UyCNRApplication uyCNRApplication) {
			this.app = uyCNRApplication;
		}

		@Override
		public void run() {
			if (!app.isUpdating()) {
				Intent i = new Intent();
		          i.setAction("com.dorrorel.uycnr.radioragment");
		          app.sendBroadcast(i);
			} else {
				app.periodicTimer.cancel();
				}
		}
	}
