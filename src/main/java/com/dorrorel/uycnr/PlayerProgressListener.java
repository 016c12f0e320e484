package com.dorrorel.uycnr;

import android.widget.SeekBar;

/**
 * Progress bar of the player: its range is the song's duration in ms, so letting go seeks there.
 */
class PlayerProgressListener implements SeekBar.OnSeekBarChangeListener {

	/**
	 * The activity is not kept; the service comes from the application.
	 */
	PlayerProgressListener(PlayerActivity playerActivity) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks once, on release, and not on every step of the drag.
		UyCNRApplication.getInstance().getMusicService().seekTo(seekBar.getProgress());
	}
}
