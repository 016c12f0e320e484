/*
 * Handles message 1 from ProgramInfoCallback by copying the play and share URLs from the stored
 * InfoProgram onto the popup and then submitting the selected days; any other message code does
 * nothing.
 */
package com.dorrorel.a;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ProgramInfoHandler extends Handler {
    final DatePopupWindow popup;

    ProgramInfoHandler(DatePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            popup.playUrl = popup.programInfo.getUrl();
            popup.shareUrl = popup.programInfo.getShare_url();
            Log.e("hello_handler", popup.playUrl);

            popup.submitSelection();
        }
    }
}
