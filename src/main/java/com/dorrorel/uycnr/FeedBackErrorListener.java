/*
 * Listener for the feedback error prompt built by FeedBackHandler. Pressing yes does nothing, so
 * the feedback screen stays open.
 */
package com.dorrorel.uycnr;

import com.dorrorel.dialog.ConfirmDialogListener;

class FeedBackErrorListener implements ConfirmDialogListener {

		final FeedBackHandler handler;

		FeedBackErrorListener(FeedBackHandler feedBackHandler) {
			this.handler = feedBackHandler;
		}

		@Override
		public void confirmYes() {
		}

		@Override
		public void confirmNo() {

		}
	}
