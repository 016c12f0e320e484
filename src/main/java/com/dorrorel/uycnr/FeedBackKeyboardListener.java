/*
 * Keyboard callbacks for the feedback screen: pressing enter hides the custom keyboard view and
 * calls activity.updateLayout(0), while text changes trigger nothing.
 */
package com.dorrorel.uycnr;

import android.view.View;

import com.dorrorel.tools.OnKeyboardClickedListener;

class FeedBackKeyboardListener implements OnKeyboardClickedListener {
		
		final FeedBackActivity activity;

		FeedBackKeyboardListener(FeedBackActivity feedBackActivity) {
			this.activity = feedBackActivity;
		}
		@Override
		public void onTextChanged() {

		}

		@Override
		public void onEnterClicked() {

			activity.keyboardView.setVisibility(View.GONE);
			activity.updateLayout(0);
		}
	}
