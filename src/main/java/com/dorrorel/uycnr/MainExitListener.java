/*
 * Handles the two answers of the exit dialog on the main screen. Either way the activity is
 * finished, but only the "no" answer also stops playback and unbinds the music service.
 */
package com.dorrorel.uycnr;

import com.dorrorel.dialog.ConfirmDialogListener;

class MainExitListener implements ConfirmDialogListener {



    @Override
    public void confirmYes() {
        // Playback and the service binding are left running here.
        this.activity.finish();
    }

    @Override
    public void confirmNo() {
        // This needs a bound service; if getMusicService is null, the call throws before the
        // activity finishes.
        UyCNRApplication.getInstance().getMusicService().stopPlayback();
        // unbindService throws IllegalArgumentException if the application's connection is not
        // currently bound.
        UyCNRApplication.getInstance().unbindMusicService();
        this.activity.finish();
    }

    final MainActivity activity;

    MainExitListener(MainActivity activity) {
        this.activity = activity;
    }
}
