package com.dorrorel.uycnr.fragment;

import android.widget.SeekBar;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.uycnr.UyCNRApplication;

/**
 * Progress bar of the radio tab: its range is the song's duration in ms. A replay seeks where the
 * bar is let go; the programme on air (status 2) cannot be moved in.
 */
class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {

    ProgressChangeListener(RadioFragment fragment) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MusicService service = UyCNRApplication.getInstance().getMusicService();
        // With no current song there is nothing to seek. A programme on air (status 2) is left
        // alone, so only a replay moves to the released position in ms.
        if (service.getCurrentSong() != null && service.getCurrentSong().getStatus() != 2) {
            service.seekTo(seekBar.getProgress());
        }
    }
}
