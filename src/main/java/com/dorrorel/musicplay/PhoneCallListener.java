package com.dorrorel.musicplay;

import android.telephony.PhoneStateListener;

class PhoneCallListener extends PhoneStateListener {
	final MusicService service;
	PhoneCallListener(MusicService paramMusicService) {
		this.service = paramMusicService;
	}
	
	/**
	 * State 2 is off-hook, state 1 is ringing; only ringing marks the pause as transient.
	 */
	public void onCallStateChanged(int paramInt, String paramString) {
		switch (paramInt) {
		case 2:
			this.service.pausedTransiently = false;
			if (this.service.isPlaying())
				this.service.pause();
			break;
		case 1:
			if (this.service.isPlaying()) {
				this.service.pausedTransiently = true;
				this.service.pause();
			}
			break;
		}
	}
}
