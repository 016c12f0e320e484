package com.dorrorel.uycnr;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Volume bar of the player: its range is the music stream's, so the progress is the volume index.
 */
class PlayerVolumeListener implements SeekBar.OnSeekBarChangeListener {

	final PlayerActivity activity;

	PlayerVolumeListener(PlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only drags change the stream, so a setProgress call from code does not set the volume
		// again.
		if (fromUser) {
			AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			// Flags 0 means no system volume panel is shown.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
