package com.dorrorel.musicplay;

import android.media.MediaPlayer;

/**
 * Returns false, so MediaPlayer treats the error as unhandled.
 */
class NoOpErrorListener implements MediaPlayer.OnErrorListener {
	NoOpErrorListener(WifiConfirmCallback paramWifiConfirmCallback) {
	}

	public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1,
			int paramInt2) {
		return false;
	}
}
