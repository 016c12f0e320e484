/*
 * Reloads through lazyLoadWithContext on each run. A TimerTask runs on the Timer's background
 * thread, not on the UI thread.
 */
package com.dorrorel.uycnr.fragment;

import java.util.TimerTask;

class LiveStatusRefreshTask extends TimerTask {

    private final RadioFragment fragment;

    LiveStatusRefreshTask(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.lazyLoadWithContext(fragment.context);
    }
}
