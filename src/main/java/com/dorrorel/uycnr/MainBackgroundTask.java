package com.dorrorel.uycnr;

import android.view.View;

/**
 * Runs on its own thread: waits up to 30 s for the info popup, which the application builds once
 * its content has been fetched, and for the main window, then sends message 7 so MainHandler
 * shows the popup.
 */
class MainBackgroundTask implements Runnable {

	final MainActivity activity;

	MainBackgroundTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void run() {
		// 60 tries 500 ms apart make the 30 s limit; after that no message is sent.
		for (int i = 0; i < 60; i++) {
			// The popup needs a window token from the view it is shown over; peekDecorView builds
			// no decor from this thread.
			View decor = activity.getWindow().peekDecorView();
			if (UyCNRApplication.getInstance().getAdHelper() != null && decor != null
					&& decor.getWindowToken() != null) {
				// The application's popup and a window token are both ready.
				activity.handler.sendEmptyMessage(7);
				return;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// An interrupt ends the wait without sending 7.
				return;
			}
		}
	}
}
