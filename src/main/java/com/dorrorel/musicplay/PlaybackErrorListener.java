/*
 * Handles media player errors for the player core. An unknown error warns the user, marks the
 * service prepared, shows an error toast, skips forward unless the current index is the last, and
 * broadcasts an error. A dead media server gets a new MediaPlayer holding a partial wake lock, and
 * message 3 is posted to the core's handler two seconds later. The return value tells MediaPlayer
 * whether the error counts as handled.
 */
package com.dorrorel.musicplay;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.UyCNRApplication;
import com.dorrorel.view.MyToast;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

	final MusicService.PlayerCore playerCore;

	PlaybackErrorListener(MusicService.PlayerCore playerCore) {
		this.playerCore = playerCore;
	}

	public boolean onError(MediaPlayer mediaPlayer, int errorType,
			int errorParam) {

		if (MusicService.DEBUG) {
			Log.v(MusicService.TAG, "onError");
		}

		boolean handled = true;

		switch (errorType) {
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			playerCore.service.sendBroadcast(new Intent("com.dorrorel.uycnr.warnuser"));
			this.playerCore.service.prepared = true;
			MyToast.ShowToast(UyCNRApplication.getInstance(), this.playerCore.service.getResources().getString(R.string.error_msg_01),Color.WHITE,MyToast.Error);

			try {
				if(this.playerCore.service.currentIndex != this.playerCore.service.songList.size()-1 ){
					this.playerCore.service.skipTrack(false);
				}
				
			} catch (Exception e) {

			}

			this.playerCore.service
					.broadcastAction("com.dorrorel.uycnr.error");

			break;
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			this.playerCore.initialized = false;
			this.playerCore.mediaPlayer.release();
			this.playerCore.mediaPlayer = new MediaPlayer();
			this.playerCore.mediaPlayer
					.setWakeMode(this.playerCore.service, PowerManager.PARTIAL_WAKE_LOCK);
			Message message = this.playerCore.handler
					.obtainMessage(3);
			this.playerCore.handler.sendMessageDelayed(message, 2000L);
			// Returning false here, and for any other error code, makes the player go on to its
			// completion callback.
			handled = false;
			break;
		default:
			handled = false;
			break;
		}
		return handled;

	}
}
