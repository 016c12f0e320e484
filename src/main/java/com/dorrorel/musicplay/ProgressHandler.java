/*
 * Ticks once a second with message 1 and broadcasts playback progress while the service is
 * prepared.
 */
package com.dorrorel.musicplay;

import android.os.Handler;
import android.os.Message;


class ProgressHandler extends Handler {
	final MusicService service;

	ProgressHandler(MusicService service) {
		this.service = service;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        if (msg.what == 1) {
            // Removing pending ticks keeps a single loop even if message 1 is sent again. The
            // repost comes before the prepared check, so ticks go on while unprepared.
            this.service.progressHandler.removeMessages(1);
            this.service.progressHandler.sendEmptyMessageDelayed(1, 1000L);
            if (!this.service.isPrepared())
                return;
            this.service.broadcastAction("com.dorrorel.uycnr.music_proggress_changed");
            
        }
    }
}
