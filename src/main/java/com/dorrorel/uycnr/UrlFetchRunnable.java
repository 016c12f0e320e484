/*
 * Runnable that sends an HTTP GET to the given url with xUtils HttpUtils. It hands the reply to
 * UrlFetchCallback, which reaches the application through this task's app field.
 */
package com.dorrorel.uycnr;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

class UrlFetchRunnable implements Runnable {

		final UyCNRApplication app;
		final String url;

		UrlFetchRunnable(UyCNRApplication uyCNRApplication, String url) {
			this.app = uyCNRApplication;
			this.url = url;
		}

		@Override
		public void run() {
			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.GET, url, new UrlFetchCallback(UrlFetchRunnable.this));
		}
	}
