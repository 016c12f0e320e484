/*
 * Reacts when the player finishes preparing. If a reload is pending, it consumes that flag,
 * restores the core and reloads instead of playing. Otherwise it marks the service prepared,
 * broadcasts, starts playback and refreshes the shown play state.
 */
package com.dorrorel.musicplay;

import android.media.MediaPlayer;
import android.util.Log;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final MusicService.PlayerCore playerCore;

	PreparedListener(MusicService.PlayerCore playerCore) {
		this.playerCore = playerCore;
	}

	public void onPrepared(MediaPlayer mediaPlayer) {
		if (MusicService.DEBUG) {
			Log.v(MusicService.TAG, "OnPrepared");
		}

		if (this.playerCore.service.reloadPending) {

			this.playerCore.service.reloadPending = false;
			this.playerCore.restore();
			this.playerCore.service.reloadSong();
		} else {

			this.playerCore.service.prepared = true;
			this.playerCore.service.broadcastAction("com.dorrorel.uycnr.begin_prepare");
			this.playerCore.service.play();
			this.playerCore.service.refreshPlayState();
		}
	}
}
