/*
 * Receives the word-list version request. Success parses NetWord into app.netWord and sends
 * message 2 so AppMessageHandler can compare versions. Failure switches PlayerFlags.mode and
 * restarts background init.
 */
package com.dorrorel.uycnr;

import com.dorrorel.tool.PlayerFlags;
import com.dorrorel.uycnr.item.NetWord;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NetWordCallback extends RequestCallBack<String> {

	final UyCNRApplication app;

	NetWordCallback(UyCNRApplication uyCNRApplication) {
		this.app = uyCNRApplication;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Gson gson = new Gson();
		app.netWord = gson.fromJson(responseInfo.result, NetWord.class);
		app.handler.obtainMessage(2).sendToTarget();
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Any mode other than 1 becomes 1: for example 1 becomes 2, and 2 or 0 becomes 1.
		if (PlayerFlags.mode == 1)
			PlayerFlags.setMode(2);
		else
			PlayerFlags.setMode(1);
		app.startBackgroundInit();
	}

}
