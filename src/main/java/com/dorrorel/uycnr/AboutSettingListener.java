/*
 * Routes taps on the about screen's setting items to AboutActivity by position. Any id outside 0
 * to 3 is ignored.
 */
package com.dorrorel.uycnr;

import com.dtr.settingview.lib.SettingView;

class AboutSettingListener implements SettingView.a {

		final AboutActivity activity;

		AboutSettingListener(AboutActivity aboutActivity) {
			this.activity = aboutActivity;
		}

		@Override
		public void a(int itemId) {
			switch (itemId) {
			case 0:
				activity.onFirstItemClick();
				break;
			case 1:
				activity.onSecondItemClick();
				break;
			case 2:
				activity.onThirdItemClick();
				break;
			case 3:
				// The dialog is shown before checkUpdate starts, so it is up while the network
				// request runs.
				activity.loadingDialog.show();
				activity.checkUpdate();
				break;
			}
		}
	}
