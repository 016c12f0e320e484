package com.dorrorel.uycnr;

/**
 * Runnable that starts the word-list download off the caller's thread.
 */
class AppInitTask implements Runnable {

		final UyCNRApplication app;

		AppInitTask(UyCNRApplication uyCNRApplication) {
			this.app = uyCNRApplication;
		}

		@Override
		public void run() {
			app.downloadNetWord();
		}
	}
