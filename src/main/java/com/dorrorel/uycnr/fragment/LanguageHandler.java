/*
 * Handles LanguageFragment messages. Every message first goes through the base
 * Handler.handleMessage, and what 0 is matched but does nothing.
 */
package com.dorrorel.uycnr.fragment;

import android.os.Handler;
import android.os.Message;

class LanguageHandler extends Handler {
    private final LanguageFragment fragment;

    LanguageHandler(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                break;
        }
    }
}
