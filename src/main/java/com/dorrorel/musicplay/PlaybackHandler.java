/*
 * Carries out playback reactions on this handler's thread: resume, wake lock release, reload after
 * a player reset, audio focus changes and volume fades. Focus messages carry the change in arg1.
 * Messages 5 (duck down) and 6 (restore) repost themselves, and each cancels the other before it
 * starts.
 */
package com.dorrorel.musicplay;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

class PlaybackHandler extends Handler {
	final MusicService service;

	PlaybackHandler(MusicService service) {
		this.service = service;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {
		default:
			return;
		case 1:
			this.service.resume();
			return;
		case 2:
			this.service.wakeLock.release();
			return;
		case 3:
			// After a player reset, resumes if play was requested and otherwise reloads the song.
			if (this.service.playRequested) {
				this.service.resume();
				return;
			} else {
				this.service.reloadSong();
				return;
			}
		case 4:
			switch (msg.arg1) {
			default:
				return;
			case AudioManager.AUDIOFOCUS_GAIN:
				// Focus regained: a transient pause plays again; otherwise cancel ducking and
				// fade back up.
				if (!this.service.isPlaying() && this.service.pausedTransiently) {
					this.service.pausedTransiently = false;
					this.service.play();
				} else {
					this.service.playbackHandler.removeMessages(5);
					this.service.playbackHandler.sendEmptyMessage(6);
				}
				return;
			case AudioManager.AUDIOFOCUS_LOSS:
				// A permanent loss clears the transient mark, so a later focus gain will not
				// restart playback.
				if (this.service.isPlaying())
					this.service.pausedTransiently = false;
				this.service.pause();
				return;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				if (this.service.isPlaying())
					this.service.pausedTransiently = true;
				this.service.pause();
				return;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				this.service.playbackHandler.removeMessages(6);
				this.service.playbackHandler.sendEmptyMessage(5);
				return;
			}
		case 5:
			// Steps down 0.05 every 10 ms and clamps at 0.2. From 1.0 that takes about 16 steps.
			this.service.volume = (this.service.volume - 0.05F);

			if (this.service.volume > 0.2F)
				this.service.playbackHandler.sendEmptyMessageDelayed(5, 10L);
			else
				this.service.volume = 0.2F;
			this.service.getPlayer().setVolume(this.service.volume);
			return;
		case 6:
			// Steps up 0.01 every 10 ms and clamps at 1.0. From 0.2 that takes about 80 steps,
			// near 0.8 seconds.
			this.service.volume = (this.service.volume + 0.01F);

			if (this.service.volume < 1.0F)
				this.service.playbackHandler.sendEmptyMessageDelayed(6, 10L);
			else
				this.service.volume = 1.0F;
			this.service.getPlayer().setVolume(this.service.volume);
			return;

		}
	}
}
