package com.dorrorel.uycnr;

import android.util.Log;

import com.dorrorel.uycnr.item.NetVersionJson;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Receives the version check started from AboutActivity. Success parses NetVersionJson onto the
 * activity and sends message 1; failure sends -1. The start and loading hooks only log.
 */
class VersionCheckCallback extends RequestCallBack<String>{
		
		final AboutActivity activity;

		VersionCheckCallback(AboutActivity aboutActivity) {
			this.activity = aboutActivity;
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
			// Stored before message 1 is sent, since the handler reads the field when it handles
			// 1.
			activity.netVersionJson = gson.fromJson(responseInfo.result,NetVersionJson.class);
			Log.e("versionison", activity.netVersionJson.toString());
			
			// 发送MESSAGE，检测是否有最新版本
			activity.handler.obtainMessage(1).sendToTarget();
		}

		

		@Override
		public void onFailure(HttpException error, String msg) {

			// Unlike MainVersionCallback, a failure still reaches the handler, as message -1.
			activity.handler.obtainMessage(-1).sendToTarget();
		}

	}
