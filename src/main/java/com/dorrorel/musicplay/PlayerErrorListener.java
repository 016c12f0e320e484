package com.dorrorel.musicplay;

import android.media.MediaPlayer;

import com.dorrorel.tool.LogUtils;

/**
 * Only logs the media server died error (100); it never claims the error.
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener {

	final MusicService.PlayerCore playerCore;
	
	final MusicService service;
	PlayerErrorListener(MusicService.PlayerCore xjaudioplayer, MusicService paramService) {
		this.playerCore = xjaudioplayer;
		this.service = paramService;
	}

	public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1,
			int paramInt2) {
		if (paramInt1 == 100)
			LogUtils.log("抓取mediaPlayer错误：" + paramInt2);
		return false;
	}
}
