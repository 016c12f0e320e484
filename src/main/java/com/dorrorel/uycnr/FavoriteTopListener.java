/*
 * Handles the favorites top bar: left closes the screen, right toggles edit mode across the
 * activity and its fragments.
 */
package com.dorrorel.uycnr;

import android.view.View;

import com.dorrorel.uycnr.fragment.FavoriteFragment;
import com.dorrorel.view.TopViewListener;

class FavoriteTopListener implements TopViewListener {

		final FavoriteActivity activity;

		FavoriteTopListener(FavoriteActivity favoriteActivity) {
			this.activity = favoriteActivity;
		}

		@Override
		public void onLeft(View v) {
			activity.finish();
		}

		@Override
		public void onRight(View v) {
			activity.setEditMode(!activity.editMode);
			for (FavoriteFragment fragment : activity.fragments) {
				if(fragment != null) {
					// Reads the field after setEditMode, so each fragment gets the value the
					// setter left there; null slots in the array are skipped.
					fragment.setEditMode(activity.editMode);
				}
			}
		}
	}
