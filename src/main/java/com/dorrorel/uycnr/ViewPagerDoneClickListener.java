/*
 * Ends the intro pager: the viewPager flag is written as false and committed, then SplashActivity
 * starts and this activity closes.
 */
package com.dorrorel.uycnr;

import android.content.Intent;
import android.view.View;

import com.dorrorel.tool.LogUtils;

class ViewPagerDoneClickListener implements View.OnClickListener {
	
	final ViewPagerDemoActivity activity;

	ViewPagerDoneClickListener(ViewPagerDemoActivity viewPagerDemoActivity) {
		this.activity = viewPagerDemoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.prefsEditor.putBoolean("viewPager", false);
		// commit writes synchronously, so the flag is stored before the next screen starts.
		activity.prefsEditor.commit();
		
		Intent intent = new Intent(activity, SplashActivity.class);
		activity.startActivity(intent);
		
		LogUtils.debug("sharedPreferences>>>>>"
				+ activity.prefs.getBoolean("viewPager", true));
		activity.finish();
	}

}
