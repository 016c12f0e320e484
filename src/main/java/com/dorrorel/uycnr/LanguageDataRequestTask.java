/*
 * Runnable that calls app.requestLanguageData on whatever thread runs it.
 */
package com.dorrorel.uycnr;

class LanguageDataRequestTask implements Runnable {

	final UyCNRApplication app;

	LanguageDataRequestTask(UyCNRApplication uyCNRApplication) {
		app = uyCNRApplication;
	}

	@Override
	public void run() {
		app.requestLanguageData();
	}

}
