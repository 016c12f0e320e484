/*
 * Runs the play/pause button on the radio screen. The first tap only sets autoPlay and starts
 * lazyLoad. Later taps act on the music service: a prepared live stream is paused or resumed,
 * while an unprepared live stream is left alone. A non-live current song restarts playSongs from
 * currentIndex.
 */
package com.dorrorel.uycnr.fragment;

import android.view.View;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.NetworkUtil;
import com.dorrorel.uycnr.UyCNRApplication;

class PlayPauseClickListener implements View.OnClickListener {
    private final RadioFragment fragment;

    PlayPauseClickListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        LogUtils.log("lPlayPauseClicked");
        if (!fragment.autoPlay) {
            fragment.autoPlay = true;
            LogUtils.log("!canPlay,lazyLoad()");
            fragment.lazyLoad();
        } else {
            try {
                final MusicService service = UyCNRApplication.getInstance().getMusicService();
                LogUtils.log("获取service");
                // Any exception in this block is swallowed, for example a null service or current
                // song, and the tap then does nothing.
                if (service.getCurrentSong().isLive()) {
                    LogUtils.log("是直播列表isLive");
                    if (service.isPrepared()) {
                        if (service.isPlaying()) {
                            service.pause();
                            // The adapter's button follows the service state: showPaused after
                            // pausing and showPlaying when resuming.
                            fragment.liveAdapter.showPaused();
                            LogUtils.log("service.isPlaying(),,,service.pause()");
                        } else {
                            LogUtils.log("service not isPlaying()");
                            int connectType = NetworkUtil.getNetworkType(fragment.context);
                            // Resumes when isWifi is false only if there is a connection; with
                            // none the stream stays paused with no message.
                            if (!fragment.isWifi) {
                                // This case resumes only when there is a network connection.
                                if (connectType != 0) {
                                    service.resume();
                                    LogUtils.log("service.pause(),,,service.isPlaying()");
                                    fragment.liveAdapter.showPlaying();
                                }
                            } else {
                                // With isWifi true, the stream resumes without any connection
                                // check.
                                fragment.liveAdapter.showPlaying();
                                service.resume();
                                LogUtils.log("isNoWifi");
                            }
                        }
                    }
                } else {
                    service.playSongs(fragment.songs, fragment.currentIndex);
                }

            } catch (Exception e) {
            }
        }
    }
}
