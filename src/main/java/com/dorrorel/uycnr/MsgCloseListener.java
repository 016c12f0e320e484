/*
 * Closes MSGActivity when the view this listener is attached to is clicked.
 */
package com.dorrorel.uycnr;

import android.view.View;

class MsgCloseListener implements View.OnClickListener {

		final MSGActivity activity;

		MsgCloseListener(MSGActivity msgActivity) {
			this.activity = msgActivity;
		}

		@Override
		public void onClick(View v) {

			activity.finish();
		}
	}
