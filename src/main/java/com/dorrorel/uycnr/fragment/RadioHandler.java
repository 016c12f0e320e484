/*
 * Applies live list updates on the handler's thread. Message 1, posted by LiveListCallback, builds
 * the live list from fragment.liveList and then calls startRefresh. Message 2, posted by
 * LiveStatusCallback, may move the wheel back to the first item.
 */
package com.dorrorel.uycnr.fragment;

import android.os.Handler;
import android.os.Message;

class RadioHandler extends Handler {
    private final RadioFragment fragment;

    RadioHandler(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                fragment.setupLiveList(fragment.liveList);
                fragment.startRefresh();
                break;
            case 2:
                if (fragment.liveAdapter != null && fragment.liveList != null) {
                    // This applies only when the current song has status 2. If any live item still
                    // has status 2 the method returns at the first match; otherwise the wheel
                    // jumps to item 0 without animation.
                    if (fragment.musicService.getCurrentSong().getStatus() == 2) {
                        for (int i = 0; i < fragment.liveList.getLiveItems().size(); i++) {
                            if (fragment.liveList.getLiveItems().get(i).getStatus() == 2) {
                                return;
                            }
                        }
                        fragment.typeWheel.setCurrentItem(0, false);
                    }
                }
                break;
        }
    }
}
