/*
 * Logs the extra code when the media server dies. It declines every error by returning false, so
 * the player goes on to its completion callback.
 */
package com.dorrorel.musicplay;

import android.media.MediaPlayer;

import com.dorrorel.tool.LogUtils;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

	final MusicService.PlayerCore playerCore;
	
	final MusicService service;
	PlayerErrorListener(MusicService.PlayerCore playerCore, MusicService service) {
		this.playerCore = playerCore;
		this.service = service;
	}

	public boolean onError(MediaPlayer mediaPlayer, int what,
			int extra) {
		if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED)
			LogUtils.log("抓取mediaPlayer错误：" + extra);
		return false;
	}
}
