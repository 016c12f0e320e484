/*
 * Receives the popup-news request started by UrlFetchRunnable. Success parses InfoPopNews into the
 * application's infoPopNews and sends message 1, which AppMessageHandler uses to build the ad
 * popup. Failure only logs.
 */
package com.dorrorel.uycnr;

import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.item.InfoPopNews;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UrlFetchCallback extends RequestCallBack<String> {
		
		final UrlFetchRunnable task;

		UrlFetchCallback(UrlFetchRunnable urlFetchRunnable) {
			this.task = urlFetchRunnable;
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {

		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			Gson gson = new Gson();
			// Set before the message because AppMessageHandler reads infoPopNews when it handles
			// 1.
			task.app.infoPopNews = gson
					.fromJson(responseInfo.result, InfoPopNews.class);
			
			task.app.handler.obtainMessage(1).sendToTarget();
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onFailure(HttpException error, String msg) {
			LogUtils.debug("jsonUrl is error:" + msg);
		}
	}
