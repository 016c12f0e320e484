/*
 * Plays the song the wheel settles on. The index at scroll start is remembered so that an
 * unplayable pick can be undone. A playable pick is sent to the music service together with the
 * fragment's song list.
 */
package com.dorrorel.uycnr.fragment;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.UyCNRApplication;
import com.dorrorel.view.OnWheelScrollListener;
import com.dorrorel.view.WheelView;

class WheelScrollListener implements OnWheelScrollListener {
    private final RadioFragment fragment;
    int lastIndex;

    WheelScrollListener(RadioFragment fragment) {
        this.fragment = fragment;
        lastIndex = 0;
    }

    @Override
    public void onScrollingStarted(WheelView view) {
        lastIndex = view.getCurrentItem();
    }

    @Override
    public void onScrollingFinished(WheelView view) {
        int newValue = view.getCurrentItem();
        MusicService service = UyCNRApplication.getInstance().getMusicService();
        // songs with status 0 cannot be played, so the wheel snaps back
        if (fragment.songs.get(newValue).getStatus() == 0) {
            // For example, scrolling from item 2 to item 5 whose status is 0 animates back to item
            // 2 and plays nothing.
            view.setCurrentItem(lastIndex, true);
        } else {
            service.playSongs(fragment.songs, newValue);
            fragment.refreshPlayState();
            LogUtils.log("playList newValue:" + fragment.songs.get(newValue).getName() + "|" + fragment.songs.size());
        }
    }
}
