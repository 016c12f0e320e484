/*
 * Stores the media player's buffering percent on the player core, marks whether buffering runs
 * ahead of the play position, and broadcasts a cache change. It does nothing until the service is
 * prepared.
 */
package com.dorrorel.musicplay;

import android.media.MediaPlayer;
import android.util.Log;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final MusicService.PlayerCore playerCore;

	BufferingListener(MusicService.PlayerCore playerCore) {
		this.playerCore = playerCore;
	}

	public void onBufferingUpdate(MediaPlayer mediaPlayer,
			int percent) {
		if (!this.playerCore.service.prepared)
			return;
		if ((MusicService.DEBUG) && (this.playerCore.duration() > 0L))
			Log.v(MusicService.TAG, "NowPos: "
					+ 100L * this.playerCore.position() / this.playerCore.duration()
					+ "onBufferingUpdate: " + percent);

		this.playerCore.setBufferPercent(percent);

		// The position is taken as a percentage of duration plus padding. For example, position
		// 30000, duration 120000 and padding 0 give 25, so a percent of 40 sets bufferedAhead.
		if (percent > (100L * this.playerCore.position() / (this.playerCore
				.duration() + MusicService.durationPadding))) {
			this.playerCore.service.bufferedAhead = true;
		} else {
			this.playerCore.service.bufferedAhead = false;
		}
		this.playerCore.service.broadcastAction("com.dorrorel.uycnr.chache_changed");
	}

}
