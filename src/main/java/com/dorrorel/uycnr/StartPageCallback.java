/*
 * Receives the start-page request for SplashActivity. Success parses StartPageJson, copies its URL
 * into startPageUrl and sends message 1.
 */
package com.dorrorel.uycnr;

import android.util.Log;

import com.dorrorel.uycnr.item.StartPageJson;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class StartPageCallback extends RequestCallBack<String> {
	
	final SplashActivity activity;

	StartPageCallback(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.d("3dlar", "channelList:" + responseInfo.result);
		Gson gson = new Gson();
		activity.startPage = gson.fromJson(responseInfo.result,
				StartPageJson.class);
		activity.startPageUrl = activity.startPage.getUrl();
		activity.handler.obtainMessage(1).sendToTarget();
		
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Failure sends the same message, so the splash flow continues either way, with startPage
		// and startPageUrl left as they were.
		activity.handler.obtainMessage(1).sendToTarget();
	}

	
}
