/*
 * Declines every media player error. Returning false lets the player go on to its completion
 * callback.
 */
package com.dorrorel.musicplay;

import android.media.MediaPlayer;

class NoOpErrorListener implements MediaPlayer.OnErrorListener {
	NoOpErrorListener(WifiConfirmCallback callback) {
	}

	public boolean onError(MediaPlayer mediaPlayer, int what,
			int extra) {
		return false;
	}
}
