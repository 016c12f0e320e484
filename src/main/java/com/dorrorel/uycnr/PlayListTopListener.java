/*
 * Top bar of the play-list screen: the left button finishes the activity, and the right button has
 * no action.
 */
package com.dorrorel.uycnr;

import android.view.View;

import com.dorrorel.view.TopViewListener;

class PlayListTopListener implements TopViewListener {

    @Override
    public void onRight(View v) {
    }

    @Override
    public void onLeft(View v) {
        this.activity.finish();
    }

    final PlayListActivity activity;

    PlayListTopListener(PlayListActivity activity) {
        this.activity = activity;
    }

}
