package com.dorrorel.musicplay;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final MusicService service;

	AudioFocusListener(MusicService service) {
		this.service = service;
	}

	/**
	 * Forwards the focus code as arg1 of message 4.
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {
		// The playback handler reacts to the focus change on its own thread
		this.service.playbackHandler.obtainMessage(4, focusChange, 0).sendToTarget();
	}
}
