/*
 * Handles notification button broadcasts for next, previous and a play/pause toggle on the
 * service. Next skips only when the playlist holds more than one song and otherwise shows a toast.
 * Previous skips without that check.
 */
package com.dorrorel.musicplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.dorrorel.uycnr.R;
import com.dorrorel.view.MyToast;

class PlaybackControlReceiver extends BroadcastReceiver {
	final MusicService service;
	PlaybackControlReceiver(MusicService service) {
		this.service = service;
	}
	public void onReceive(Context context, Intent intent) {
		Log.d(MusicService.TAG, "onReceive");
		if (intent.getAction().equals("com.dorrorel.uycnr.notinext")) {
			if (service.songList.size() > 1)
				service.skipTrack(false);
			else
				MyToast.ShowToastOnlyText(service.getApplicationContext(), service
						.getResources().getString(R.string.noSong), Color.WHITE, -1);
		} else if (intent.getAction().equals("com.dorrorel.uycnr.stop")) {
			try {
				// Toggles: pauses while playing, otherwise play starts again.
				if (service.isPlaying())
					service.pause();
				else
				     service.play();
				// Updates the shown play state after the toggle. An exception from any of these
				// calls is printed and the broadcast is dropped.
				service.refreshPlayState();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (intent.getAction().equals("com.dorrorel.uycnr.notiprev"))
			service.skipTrack(true);
		
	}
}
