/*
 * Handles the HTTP reply that resolves a song's stream. The JSON body is parsed into a PlayerItem,
 * its URL becomes the player's data source, and a music-change broadcast follows. A failed request
 * broadcasts an error.
 */
package com.dorrorel.musicplay;

import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.item.PlayerItem;
import com.google.gson.Gson;

class PlaylistCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final MusicService service;

	PlaylistCallback(MusicService service) {
		this.service = service;
	}

	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		this.service.broadcastAction("com.dorrorel.uycnr.error");
	}

	public void onSuccess(
			com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		// A reply with no body or no URL field is reported like a failure.
		PlayerItem item = new Gson().fromJson(responseInfo.result,
				PlayerItem.class);
		LogUtils.log("list.string:>" + responseInfo.result);
		if (item == null || item.getUrl() == null) {
			// Called with nulls, which onFailure never reads, so this only broadcasts the error.
			onFailure(null, null);
			return;
		}
		com.lidroid.xutils.util.LogUtils.d("list.getUrl()" + item.getUrl());

		this.service.getPlayer().setDataSource(item.getUrl() );
		this.service.broadcastAction("com.dorrorel.uycnr.music_change");
		LogUtils.log("Config.RECEIVER_MUSIC_CHANGE");
	}
}
