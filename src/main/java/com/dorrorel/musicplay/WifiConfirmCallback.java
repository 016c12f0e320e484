/*
 * Acts on the user's answer to a confirm dialog, where declining does nothing. Accepting stores
 * isWifi as false. Unless a call is active, it then requests music audio focus, listens for call
 * state and, if the player has a source, starts it with an error listener that declines errors.
 */
package com.dorrorel.musicplay;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dorrorel.dialog.ConfirmDialogListener;
import com.dorrorel.tool.PlayerFlags;

class WifiConfirmCallback implements ConfirmDialogListener {
	final MusicService service;

	WifiConfirmCallback(MusicService service) {
		this.service = service;
	}

	public void confirmNo() {
	}

	public void confirmYes() {
		this.service.editor.putBoolean("isWifi", false).commit();
		TelephonyManager telephonyManager = (TelephonyManager) this.service
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_OFFHOOK) {
			this.service.audioManager.requestAudioFocus(this.service.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			telephonyManager.listen(this.service.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			if (this.service.getPlayer().hasDataSource()) {
				this.service.getPlayer().start();
				this.service.getPlayer().mediaPlayer.setOnErrorListener(new NoOpErrorListener(this));
				// Only the first start sets playRequested and the global playing flag and
				// broadcasts the play click. A repeat confirm while playRequested is set skips
				// this and only refreshes the state.
				if (!this.service.playRequested) {
					this.service.playRequested = true;
					PlayerFlags.playing = true;
					this.service
							.broadcastAction("com.dorrorel.uycnr.btn.play.pasueclicked");
				}
				this.service.refreshPlayState();
			}
		}
	}
}
