package com.dorrorel.uycnr.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 comes from SearchFilterTask once it has put the matching words in searchResults and
 * set isSearching: the list shows them.
 */
class SearchHandler extends Handler {
    private final SearchFragment fragment;

    SearchHandler(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            fragment.showHotWords();
        }
    }
}
