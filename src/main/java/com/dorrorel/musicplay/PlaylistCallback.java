package com.dorrorel.musicplay;

import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.item.PlayerItem;
import com.google.gson.Gson;

/**
 * Loads the playing item's stream URL as JSON and hands it to the player.
 */
class PlaylistCallback extends com.lidroid.xutils.e.a.d<String> {
	final MusicService service;

	PlaylistCallback(MusicService paramMusicService) {
		this.service = paramMusicService;
	}

	/**
	 * Network failure is reported only as an error broadcast.
	 */
	public void a(com.lidroid.xutils.d.c paramHttpException, String paramString) {
		this.service.broadcastAction("com.dorrorel.uycnr.error");
	}

	public void a(
			com.lidroid.xutils.e.e<String> responseInfo) {
		// A reply with no body or no URL field makes item or its URL null, and that is passed on
		// unchecked.
		PlayerItem item = new Gson().fromJson(responseInfo.a,
				PlayerItem.class);
		LogUtils.log("list.string:>" + responseInfo.a);
		com.lidroid.xutils.util.d.a("list.getUrl()" + item.getUrl());

		this.service.getPlayer().setDataSource(item.getUrl() );
		this.service.broadcastAction("com.dorrorel.uycnr.music_change");
		LogUtils.log("Config.RECEIVER_MUSIC_CHANGE");
	}
}
