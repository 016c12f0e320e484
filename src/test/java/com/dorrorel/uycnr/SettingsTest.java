package com.dorrorel.uycnr;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

public class SettingsTest extends AppTestBase {

	/** The main screen as the splash opens it after the language choice. */
	static MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> true);
		return main;
	}

	/** Picks a side-menu section (4 = settings). */
	static void section(MainActivity main, int position) {
		ListView menu = (ListView) main.findViewById(R.id.menu_listview);
		menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
		main.commitTransaction();
		waitFor(() -> true);
	}

	/** Row index of a SettingView. */
	static View row(Activity activity, int settingView, int index) {
		return ((ViewGroup) activity.findViewById(settingView)).getChildAt(index);
	}

	static String subtitle(View row) {
		return ((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(2)).getText().toString();
	}
}
