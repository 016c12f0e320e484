/*
 * Listener for the feedback success prompt from FeedBackHandler: yes finishes the feedback
 * activity, no does nothing.
 */
package com.dorrorel.uycnr;

import com.dorrorel.dialog.ConfirmDialogListener;

class FeedBackSuccessListener implements ConfirmDialogListener {

		final FeedBackHandler handler;

		FeedBackSuccessListener(FeedBackHandler feedBackHandler) {
			this.handler = feedBackHandler;
		}

		@Override
		public void confirmYes() {

			handler.activity.finish();
		}

		@Override
		public void confirmNo() {
		}
	}
