/*
 * Top bar of the online-help screen: the left button closes it, and the right button does nothing.
 */
package com.dorrorel.uycnr;

import android.view.View;

import com.dorrorel.view.TopViewListener;

class OnLineHelpTopListener implements TopViewListener {

    @Override
    public void onRight(View v) {
    }

    @Override
    public void onLeft(View v) {
       activity.finish();
    }

    final OnLineHelpActivity activity;

    OnLineHelpTopListener(OnLineHelpActivity activity) {
        this.activity = activity;
    }

}
