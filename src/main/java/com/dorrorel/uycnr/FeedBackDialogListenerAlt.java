/*
 * Second confirm-dialog listener for FeedBackActivity; both callbacks are empty, so either button
 * triggers nothing here.
 */
package com.dorrorel.uycnr;

import com.dorrorel.dialog.ConfirmDialogListener;

class FeedBackDialogListenerAlt implements ConfirmDialogListener {

		final FeedBackActivity activity;

		FeedBackDialogListenerAlt(FeedBackActivity feedBackActivity) {
			this.activity = feedBackActivity;
		}

		@Override
		public void confirmYes() {

		}

		@Override
		public void confirmNo() {

		}

	}
