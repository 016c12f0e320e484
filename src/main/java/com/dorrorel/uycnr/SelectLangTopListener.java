/*
 * Closes SelectLangActivity when the top bar's left control is pressed; the right control does
 * nothing.
 */
package com.dorrorel.uycnr;

import android.view.View;

import com.dorrorel.view.TopViewListener;

class SelectLangTopListener implements TopViewListener {
	
	final SelectLangActivity activity;

	SelectLangTopListener(SelectLangActivity selectLangActivity) {
		this.activity = selectLangActivity;
	}

	@Override
	public void onLeft(View v) {
		activity.finish();
	}

	@Override
	public void onRight(View v) {
		
	}

}
