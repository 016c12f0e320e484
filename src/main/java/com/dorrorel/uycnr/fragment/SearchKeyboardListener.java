/*
 * Reacts to the custom keyboard. An empty field restores the full list adapter and ends searching.
 * Non-empty text starts a SearchFilterTask thread that prefix-filters the keywords after a pause.
 * Enter runs the search and records the keyword.
 */
package com.dorrorel.uycnr.fragment;

import android.util.Log;

import com.dorrorel.tool.LogUtils;
import com.dorrorel.tools.OnKeyboardClickedListener;

class SearchKeyboardListener implements OnKeyboardClickedListener {
    final SearchFragment fragment;

    SearchKeyboardListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged() {
        LogUtils.log("获取文字1" + fragment.keyboardEditText.getText().toString());
        if (fragment.keyboardEditText.getText().isEmpty()) {
            fragment.listView.setAdapter(fragment.adapter);
            fragment.isSearching = false;
            fragment.adapter.notifyDataSetChanged();
        } else {
            // Each text change starts its own thread, so several filters can be pending at once.
            // Each one posts its results when it finishes.
            new Thread(new SearchFilterTask(this)).start();
        }
    }

    @Override
    public void onEnterClicked() {
        fragment.search(fragment.keyboardEditText.getText());
        fragment.keyword = fragment.keyboardEditText.getText().toString();
        Log.e("key_value", fragment.keyword);
    }
}
