/*
 * Shows the result of a feedback submission. Messages -1 and 1 each dismiss the progress dialog
 * and open a one-button prompt with the error or success text. The error prompt's listener leaves
 * the screen open, while the success prompt's listener finishes the activity. Other message values
 * are ignored.
 */
package com.dorrorel.uycnr;

import android.os.Handler;
import android.os.Message;

import com.dorrorel.dialog.ConfirmDialog;

class FeedBackHandler extends Handler {

	final FeedBackActivity activity;

	FeedBackHandler(FeedBackActivity feedBackActivity) {
		this.activity = feedBackActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			activity.progressDialog.dismiss();
			ConfirmDialog dialog = new ConfirmDialog(activity, new FeedBackErrorListener(this));
			dialog.setTitle(R.string.dialog_title_prompt);
			dialog.hideNoButton();
			dialog.setMessageResId(R.string.error_msg_01);
			dialog.show();
			break;

		case 1:
			activity.progressDialog.dismiss();
			ConfirmDialog successDialog = new ConfirmDialog(activity, new FeedBackSuccessListener(this));
			successDialog.setTitle(R.string.dialog_title_prompt);
			successDialog.hideNoButton();
			successDialog.setMessageResId(R.string.success_msg);
			successDialog.show();
			break;

		default:
			break;
		}
	}
}
