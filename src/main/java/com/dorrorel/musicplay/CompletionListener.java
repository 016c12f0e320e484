/*
 * When a track completes, holds the service wake lock and queues messages 1 and then 2 on the
 * player core's handler.
 */
package com.dorrorel.musicplay;

import android.media.MediaPlayer;
import android.util.Log;

class CompletionListener implements MediaPlayer.OnCompletionListener {

	final MusicService.PlayerCore playerCore;

	CompletionListener(MusicService.PlayerCore playerCore) {
		this.playerCore = playerCore;
	}

	public void onCompletion(MediaPlayer mediaPlayer) {
		if (MusicService.DEBUG) {
			Log.v(MusicService.TAG, "onCompletion");
		}
		// A timed acquire keeps the CPU awake while the queued messages run, and the lock lets go
		// by itself after 30 seconds.
		this.playerCore.service.wakeLock.acquire(30000L);

		this.playerCore.handler.sendEmptyMessage(1);

		this.playerCore.handler.sendEmptyMessage(2);
	}

}
