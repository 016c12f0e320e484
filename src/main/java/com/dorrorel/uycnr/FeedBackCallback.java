/*
 * Turns the feedback upload's HTTP result into a handler message. It sends 1 when the response
 * text contains "respCode":0, and -1 for any other response or a failed request. These are the two
 * values FeedBackHandler handles.
 */
package com.dorrorel.uycnr;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FeedBackCallback extends RequestCallBack<String> {
		
		final FeedBackActivity activity;

		FeedBackCallback(FeedBackActivity feedBackActivity) {
			this.activity = feedBackActivity;
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			Log.d("3dlar", "responseInfo:" + responseInfo.result);
			// The test is a plain substring match that must begin after index 0, which holds when
			// the marker sits inside a JSON object.
			if (responseInfo.result.indexOf("\"respCode\":0") > 0) {
				activity.handler.obtainMessage(1).sendToTarget();

			} else {
				activity.handler.obtainMessage(-1).sendToTarget();

			}

		}

		@Override
		public void onFailure(HttpException error, String message) {
			activity.handler.obtainMessage(-1).sendToTarget();
			Log.d("3dlar", "error:" + message);
		}

	}
