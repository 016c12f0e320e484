/*
 * Runnable that calls app.downloadNetWord on the thread that runs it.
 */
package com.dorrorel.uycnr;

class NetWordDownloadTask implements Runnable {

		final UyCNRApplication app;

		NetWordDownloadTask(UyCNRApplication uyCNRApplication) {
			this.app = uyCNRApplication;
		}

		@Override
		public void run() {
			app.downloadNetWord();
		}
	}
