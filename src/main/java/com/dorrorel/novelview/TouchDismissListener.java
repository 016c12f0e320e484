/*
 * Closes the pop-up when a touch is released above the top of its content area, for example at y =
 * 120 when the content starts at 300, and consumes every touch on the root view.
 */
package com.dorrorel.novelview;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final NovelChapterPopup popup;

    TouchDismissListener(NovelChapterPopup popup) {
      this.popup = popup;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
      int contentViewTop = popup.contentView.getTop();
      int y = (int) event.getY();
      if (event.getAction() == MotionEvent.ACTION_UP) {
        if (y < contentViewTop) {
          popup.dismiss();
        }
      }

      return true;
    }
  }
