/*
 * Stores the chosen interface language and applies its locale when a list row is tapped, then
 * closes the picker.
 */
package com.dorrorel.uycnr;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.tool.PreferenceUtil;

class SelectLangItemClickListener implements AdapterView.OnItemClickListener {

	final SelectLangActivity activity;

	SelectLangItemClickListener(SelectLangActivity selectLangActivity) {
		this.activity = selectLangActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String language = null, country = null;
		// Rows 0, 1 and 2 map to ug/cn, kz/CN and kz/TR. Each saves its string id under "lang" in
		// the "data" preferences and restarts background init. Any other row saves nothing and
		// passes null language and country to applyLocale.
		switch (position) {
		case 0:
			PreferenceUtil.putInt(activity, "data",
					"lang", R.string.uey);
			language = "ug";
			country = "cn";
			UyCNRApplication.getInstance().startBackgroundInit();
			break;
		case 1:
			PreferenceUtil.putInt(activity, "data",
					"lang", R.string.uly);
			language = "kz";
			country = "CN";
			UyCNRApplication.getInstance().startBackgroundInit();
			break;
		case 2:
			PreferenceUtil.putInt(activity, "data",
					"lang", R.string.usy);
			language = "kz";
			country = "TR";
			UyCNRApplication.getInstance().startBackgroundInit();
			break;
		}
		activity.applyLocale(language, country);
		activity.finish();
		
	}

}
