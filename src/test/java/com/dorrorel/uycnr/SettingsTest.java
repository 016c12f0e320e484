/*
 * Robolectric tests of the settings screen of MainActivity. Before each test the main activity is
 * switched to side-menu section 4, and the tests tap rows of its SettingView lists. They check the
 * dialog result, the stored preference or system setting, the row subtitle and the toast icon. The
 * static helpers row, part, subtitle and toast find rows by list id and index; ShareTest uses them
 * as well. Rows of list 02 open dialogs with yes and no buttons, list 03 holds switches, and lists
 * 04 and 05 start other screens or a share dialog.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SettingsTest extends AppTestBase {
	MainActivity main;

	/** Row index of a SettingView. */
	static View row(Activity activity, int settingView, int index) {
		// Each child of a SettingView is one row's FrameLayout, in the order the rows were passed
		// to setAdapter.
		return ((ViewGroup) activity.findViewById(settingView)).getChildAt(index);
	}

	static View part(View row, int index) {
		// A row's FrameLayout holds one LinearLayout whose children are the icon (0), the title
		// (1), the subtitle (2) and then the arrow or the switch (3).
		return ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(index);
	}

	static String subtitle(View row) {
		return ((TextView) part(row, 2)).getText().toString();
	}

	/** The icon of the last AlertToast: 1 ok, -1 error. */
	static int toast() {
		int icon = image(ShadowToast.getLatestToast().getView());
		// Any other icon gives 0, so an assertion expecting 1 or -1 fails.
		return icon == R.drawable.alert_ok ? 1 : icon == R.drawable.alert_error ? -1 : 0;
	}

	@Before
	public void openSettings() {
		// Index 4 of the side menu is the settings section, whose SettingView lists these tests
		// read.
		main = startMain(false);
		section(main, 4);
	}

	Dialog open(int index) {
		row(main, R.id.fragment_setting_view_02, index).performClick();
		// This takes the latest dialog, so the row click must show its dialog before the method
		// returns.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void fontSizeAndBrightnessAreSavedAndShown() {
		View font = row(main, R.id.fragment_setting_view_02, 0), light = row(main, R.id.fragment_setting_view_02, 1);
		int[] labels = { R.string.fragment_uset_fontsize_tv_small, R.string.fragment_uset_fontsize_tv_normal,
				R.string.fragment_uset_fontsize_tv_big };
		// one size of each label: 1-2 small, 3 normal, 4-5 big
		for (int size = 1; size <= 5; size += 2) {
			// The loop runs for sizes 1, 3 and 5, so labels[size / 2] picks index 0, 1 and 2.
			Dialog dialog = open(0);
			((SeekBar) dialog.findViewById(R.id.font_size_sb)).setProgress(size - 1);
			dialog.findViewById(R.id.txt_confrim_yes).performClick();
			// The bar's progress 0 to 4 is stored as font size 1 to 5 under fontSize in the data
			// preferences.
			assertEquals(size, main.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("fontSize", 0));
			assertEquals(main.getString(labels[size / 2]), subtitle(font));
			assertEquals(1, toast());
		}
		Dialog dialog = open(0);
		((SeekBar) dialog.findViewById(R.id.font_size_sb)).setProgress(0);
		dialog.findViewById(R.id.txt_confrim_no).performClick();
		// Pressing no keeps the 5 saved by the last yes, even though the bar was moved to size 1,
		// and shows the error icon.
		assertEquals(5, main.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("fontSize", 0));
		assertEquals(-1, toast());

		// brightness: applied when the drag ends, kept on yes, never below 80, undone on no
		for (int[] step : new int[][] { { 128, 1, 128 }, { 20, 0, 128 }, { 20, 1, 80 } }) {
			// Each step holds the progress, 1 to press yes or 0 to press no, and the brightness
			// expected afterwards.
			dialog = open(1);
			SeekBar bar = (SeekBar) dialog.findViewById(R.id.light_sb);
			bar.setProgress(step[0]);
			// setProgress alone does not end a drag, so the listener's stop callback is called by
			// hand to apply the value.
			shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
			dialog.findViewById(step[1] == 1 ? R.id.txt_confrim_yes : R.id.txt_confrim_no).performClick();
			waitFor(() -> true);
			// The steps are: 128 then yes keeps 128; 20 then no restores 128; 20 then yes is
			// raised to 80.
			assertEquals(step[2], Settings.System.getInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
			// The subtitle is the brightness as an integer percent of 255: 128 gives 12800 / 255 =
			// 50, and 80 gives 8000 / 255 = 31.
			assertEquals(step[2] * 100 / 255 + "", subtitle(light));
		}
	}

	@Test
	public void clearCacheEmptiesTheCacheAndShowsItsNewSize() throws Exception {
		// The file sits in a subfolder of the cache, so clearing has to reach nested files.
		File cached = new File(main.getCacheDir(), "img/cover.png");
		cached.getParentFile().mkdirs();
		cached.createNewFile();
		// the size the system reports, shown on the cache row (index 2) once it is cleared
		PackageManager pm = main.getPackageManager();
		PackageStats stats = new PackageStats(main.getPackageName());
		// 3 MiB plus 512 KiB is 3670016 bytes, which the row shows as 3.50MB.
		stats.cacheSize = 3 * 1024 * 1024 + 512 * 1024;
		// Registers these stats with the shadow package manager so the app's cache size query gets
		// them back.
		shadowOf(pm).addPackage(pm.getPackageInfo(main.getPackageName(), 0), stats);
		Dialog dialog = open(2);
		dialog.findViewById(R.id.txt_confrim_no).performClick();
		// Pressing no leaves the cache untouched.
		assertTrue(cached.exists());

		dialog = open(2);
		dialog.findViewById(R.id.txt_confrim_yes).performClick();
		waitFor(() -> true);
		assertFalse(cached.exists());
		assertEquals("3.50MB", subtitle(row(main, R.id.fragment_setting_view_02, 2)));
	}

	@Test
	public void switchesStoreWifiOnlyAndAutoPlayAndRowsOpenTheirScreens() {
		SharedPreferences radio = main.getSharedPreferences("Radio", Context.MODE_PRIVATE);
		String[] keys = { "isWifi", "isAutomatic" };
		// The expected toast text for each switch, at index 0 when off and index 1 when on.
		int[][] said = { { R.string.notWifi, R.string.isWifi }, { R.string.notAutomatic, R.string.isAutomatic } };
		for (int i = 0; i < 2; i++) {
			CompoundButton toggle = (CompoundButton) part(row(main, R.id.fragment_setting_view_03, i), 3);
			// Two clicks cover both the on and the off state, whatever the starting state is.
			for (int n = 0; n < 2; n++) {
				toggle.performClick();
				boolean on = toggle.isChecked();
				// The default is the opposite of on, so a missing key fails the assertion.
				assertEquals(on, radio.getBoolean(keys[i], !on));
				assertEquals(main.getString(said[i][on ? 1 : 0]),
						((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToust)).getText().toString());
			}
		}
		// Row 0 of list 04 starts the feedback screen; row 1 is the share entry that ShareTest
		// taps.
		row(main, R.id.fragment_setting_view_04, 0).performClick();
		assertEquals(FeedBackActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		View about = row(main, R.id.fragment_setting_view_05, 0);
		assertEquals(main.getString(R.string.app_ver), subtitle(about));
		about.performClick();
		assertEquals(AboutActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
