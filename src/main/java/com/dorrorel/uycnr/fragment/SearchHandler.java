package com.dorrorel.uycnr.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Message 1 comes from SearchFilterTask with the matching words: they become searchResults, and
 * the list shows them.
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
            fragment.isSearching = true;
            // msg.obj must be a List of Strings; the cast checks only that it is a List, so a
            // wrong element type fails later, when it is used.
            fragment.searchResults = (List<String>) msg.obj;
            fragment.showHotWords();
        }
    }
}
