/*
 * Handles the feedback top bar: left closes the screen, right submits the contact and content
 * text.
 */
package com.dorrorel.uycnr;

import android.view.View;

import com.dorrorel.tool.LocaleUtil;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.view.TopViewListener;

class FeedBackTopListener implements TopViewListener {

		final FeedBackActivity activity;

		FeedBackTopListener(FeedBackActivity feedBackActivity) {
			this.activity = feedBackActivity;
		}

		@Override
		public void onLeft(View v) {
			activity.finish();
		}

		@Override
		public void onRight(View v) {

			// Right-to-left locales use a separate pair of edit fields, so the text is read from
			// whichever pair LocaleUtil.isRtl selects.
			if (LocaleUtil.isRtl(activity)) {
				activity.submitFeedback(activity.rtlContactEdit.getText().toString(),activity.rtlContentEdit.getText());
				LogUtils.debug("isRTLtel" + activity.rtlContactEdit.getText().toString());
			} else {
				activity.submitFeedback(activity.contactEdit.getText().toString(),activity.contentEdit.getText().toString());
				LogUtils.debug("isNotRTL");
			}
		
		}
	}
