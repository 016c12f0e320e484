package com.dorrorel.uycnr;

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
		for (int i = 0; i < 60; i++) {
			// The popup needs a window token from the view it is shown over.
			if (UyCNRApplication.getInstance().getAdHelper() != null
					&& activity.getWindow().getDecorView().getWindowToken() != null) {
				activity.handler.sendEmptyMessage(7);
				return;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
