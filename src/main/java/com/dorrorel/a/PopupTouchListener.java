/*
 * Dismisses the date popup when a finger lifts above the top edge of its calendar area; the
 * listener returns true, so every touch on the content view is consumed. The touch's y is relative
 * to the touched view and is compared with calendarContent's top.
 */
package com.dorrorel.a;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final DatePopupWindow popup;

    PopupTouchListener(DatePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int top = popup.calendarContent.getTop();
        final int currentY = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (currentY < top) {
                popup.dismiss();
            }
        }
        return true;
    }
}
