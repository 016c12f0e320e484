/*
 * Top bar of the search results screen: the left button closes it, and the right button has no
 * action.
 */
package com.dorrorel.uycnr;

import android.view.View;

import com.dorrorel.view.TopViewListener;

class SearchListTopListener implements TopViewListener {

    @Override
    public void onRight(View v) {

    }

    @Override
    public void onLeft(View v) {
        this.activity.finish();
    }

    final SearchListActivity activity;

    SearchListTopListener(SearchListActivity activity) {
        this.activity = activity;
    }

}
