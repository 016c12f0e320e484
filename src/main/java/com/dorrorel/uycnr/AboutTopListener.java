/*
 * Closes AboutActivity when the top bar's left control is pressed; the right control is left
 * without an action.
 */
package com.dorrorel.uycnr;

import android.view.View;

import com.dorrorel.view.TopViewListener;

class AboutTopListener implements TopViewListener {

		final AboutActivity activity;

		AboutTopListener(AboutActivity aboutActivity) {
			this.activity = aboutActivity;
		}

		@Override
		public void onLeft(View v) {
			activity.finish();
		}

		@Override
		public void onRight(View v) {

		}
	}
