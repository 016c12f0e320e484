/*
 * Top bar of the player screen: the right button opens PlayListActivity on top of the player, and
 * the left button finishes the player.
 */
package com.dorrorel.uycnr;

import android.content.Intent;
import android.view.View;

import com.dorrorel.view.TopViewListener;

class PlayerTopListener implements TopViewListener {
    @Override
    public void onRight(View v) {
        Intent intent = new Intent(this.activity, PlayListActivity.class);
        // The player stays in the back stack, so closing the play list returns to it.
        this.activity.startActivity(intent);
    }

    @Override
    public void onLeft(View v) {
        this.activity.finish();
    }

    final PlayerActivity activity;

    PlayerTopListener(PlayerActivity activity) {
        this.activity = activity;
    }

}
