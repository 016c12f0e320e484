/*
 * Pauses playback when a call rings or is answered. Ringing while playing marks the pause as
 * transient, so a later focus gain can replay it. Going off-hook clears that mark, so playback
 * stays paused after the call.
 */
package com.dorrorel.musicplay;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneCallListener extends PhoneStateListener {
	final MusicService service;
	PhoneCallListener(MusicService service) {
		this.service = service;
	}
	
	public void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_OFFHOOK:
			this.service.pausedTransiently = false;
			if (this.service.isPlaying())
				this.service.pause();
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			if (this.service.isPlaying()) {
				this.service.pausedTransiently = true;
				this.service.pause();
			}
			break;
		}
	}
}
