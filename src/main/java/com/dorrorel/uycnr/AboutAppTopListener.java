/*
 * Closes AboutAppActivity when the top bar's left control is pressed. The right control does
 * nothing. Each instance stays bound to one activity.
 */
package com.dorrorel.uycnr;

import android.view.View;

import com.dorrorel.view.TopViewListener;

class AboutAppTopListener implements TopViewListener{
		
		final AboutAppActivity activity;

		AboutAppTopListener(AboutAppActivity aboutAppActivity) {
			this.activity = aboutAppActivity;
		}

		@Override
		public void onLeft(View v) {

			activity.finish();
		}

		@Override
		public void onRight(View v) {
		}

	}
