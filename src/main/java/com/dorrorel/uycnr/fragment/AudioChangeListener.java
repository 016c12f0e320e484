package com.dorrorel.uycnr.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Volume bar of the radio tab: initVolumeBar gives it the music stream's range, so the progress
 * is the volume index.
 */
class AudioChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final RadioFragment fragment;

    AudioChangeListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags change the stream, so a setProgress call from code does not set the volume
        // again.
        if (fromUser) {
            // getActivity() returns null once the fragment is detached.
            AudioManager audioManager = (AudioManager) fragment.getActivity().getSystemService(Context.AUDIO_SERVICE);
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
