package com.dorrorel.uycnr;

/**
 * Runnable that requests language data off the caller's thread.
 */
class AppUpdateTask implements Runnable {

	final UyCNRApplication app;

	AppUpdateTask(UyCNRApplication uyCNRApplication) {
		app = uyCNRApplication;
	}

	@Override
	public void run() {
		app.requestLanguageData();
	}

}
