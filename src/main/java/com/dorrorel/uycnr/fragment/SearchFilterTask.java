package com.dorrorel.uycnr.fragment;

import java.util.ArrayList;

import com.dorrorel.tool.LogUtils;

/**
 * Prefix filter over keywords, run on a background thread after a 2 second delay.
 */
class SearchFilterTask implements Runnable {
    private final SearchKeyboardListener listener;

    SearchFilterTask(SearchKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // The text is read after the sleep, so it reflects the latest input.
            Thread.sleep(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The words are gathered in a list of this thread's own; the handler puts it in place on
        // the main thread, where the adapter reads it.
        ArrayList<String> results = new ArrayList<>();

        String filterString = listener.fragment.keyboardEditText.getText().toString();
        LogUtils.log("获取文字2" + listener.fragment.keyboardEditText.getText().toString());
        // Only keywords at least as long as the filter can match, so substring never overruns; for
        // "ab", "abc" matches and "a" is skipped.
        int filterStringLength = filterString.length();
        if (listener.fragment.keywords != null) {
            for (int i = 0; i < listener.fragment.keywords.size(); i++) {
                if (listener.fragment.keywords.get(i).length() >= filterStringLength)
                    if (listener.fragment.keywords.get(i).substring(0, filterStringLength).equals(filterString)) {
                        results.add(listener.fragment.keywords.get(i));
                    }
            }
        }
        // Message 1 tells the fragment handler to show the results.
        listener.fragment.handler.obtainMessage(1, results).sendToTarget();
    }
}
