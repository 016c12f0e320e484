/*
 * Receives MainActivity's version check. The response JSON is parsed into NetVersionJson and
 * stored on the activity, then message 1 asks MainHandler to compare it with the installed
 * version. A failed request does nothing, so no prompt appears. The start and loading hooks only
 * log.
 */
package com.dorrorel.uycnr;

import android.util.Log;

import com.dorrorel.uycnr.item.NetVersionJson;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MainVersionCallback extends RequestCallBack<String> {
		
		final MainActivity activity;

		MainVersionCallback(MainActivity mainActivity) {
			this.activity = mainActivity;
		}

		@Override
		public void onStart() {
			Log.e("onstarrt", "onstart");
			super.onStart();
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			super.onLoading(total, current, isUploading);
			Log.e("onLoading", "onLoading");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			Log.e("net_version_id", "onSuccess" + responseInfo.result);

			Gson gson = new Gson();
			// Stored before the message is sent, because MainHandler reads this field when it
			// handles 1.
			activity.netVersionJson = gson.fromJson(responseInfo.result,
					NetVersionJson.class);
			Log.e("json", activity.netVersionJson.toString());

			 activity.handler.obtainMessage(1).sendToTarget();

		}

		@Override
		public void onFailure(HttpException error, String msg) {

		}

	}
