/*
 * Calls MainActivity.commitTransaction each time the menu drawer reaches STATE_CLOSED, so the
 * content is swapped after the drawer finishes closing. Slide offsets are ignored.
 */
package com.dorrorel.uycnr;

import net.simonvt.menudrawer.MenuDrawer;

class MainMenuListener implements MenuDrawer.OnDrawerStateChangeListener {

		final MainActivity activity;

		MainMenuListener(MainActivity mainActivity) {
			this.activity = mainActivity;
		}

		
		@Override
		public void onDrawerSlide(float slideOffset, int pixelOffset) {
			
		}

		@Override
		public void onDrawerStateChange(int oldState, int newState) {
			if (newState == MenuDrawer.STATE_CLOSED) {
				activity.commitTransaction();
			}
		}
	}
