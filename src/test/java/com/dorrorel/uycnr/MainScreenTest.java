/*
 * Drives the main screen under Robolectric: the side menu switching sections, the back key's menu,
 * toast and exit steps, the popup from the server, and the mini player returning to the radio.
 * Each test gets a fresh activity from start(), and sections are picked by their menu position.
 * The helper shown finds a section's fragment through the title of its menu row, so one position
 * names the same section in the menu, in the fragment manager and in selectedPosition.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {
	/**
	 * The activity under test, built again before each test.
	 */
	MainActivity main;

	@Before
	public void start() {
		main = startMain(false);
	}

	/**
	 * Fragments are tagged with their menu row's title, so this finds the fragment for a menu
	 * position; it is null for a section that has not been opened yet.
	 */
	Fragment shown(int position) {
		return main.getSupportFragmentManager().findFragmentByTag(main.menuAdapter.getMenuItem(position).mTitle);
	}

	/**
	 * Each call counts as one back press in the tests below; only the down event is sent.
	 */
	void back() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the search section's keyboard draws
	public void sideMenuSwitchesSections() {
		ListView menu = (ListView) main.findViewById(R.id.menu_listview);
		int[] titles = { R.string.menu_item_radio, R.string.menu_item_choose, R.string.menu_item_news,
				R.string.menu_item_search, R.string.menu_item_user, R.string.menu_item_language };
		assertEquals(titles.length, menu.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++)
			assertEquals(main.getString(titles[i]), ((TextView) menu.getAdapter().getView(i, null, menu)
					.findViewById(R.id.menu_text)).getText().toString());
		// Visits positions 1 to 5 and ends on 0, so each pass starts from the section the previous
		// pass opened, and the last pass covers the way back to the radio.
		for (int i : new int[] { 1, 2, 3, 4, 5, 0 }) {
			// the shown section's top bar opens the menu
			main.findViewById(R.id.top_img_right_rip).performClick();
			waitFor(() -> main.menuDrawer.isMenuVisible());
			// Read before the click, because the click changes selectedPosition.
			int from = main.selectedPosition;
			menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
			int to = i;
			// The null check covers a section opened for the first time; the old section must end
			// up detached, not only hidden.
			waitFor(() -> shown(to) != null && shown(to).isVisible() && shown(from).isDetached());
			assertFalse(main.menuDrawer.isMenuVisible());
		}
	}

	@Test
	public void backOpensMenuThenAsksToPressAgain() {
		// The radio starts playing on its own. Pausing it keeps back away from the exit dialog
		// that a playing radio brings, as in the next test.
		waitFor(() -> service.isPlaying());
		service.pause();
		// The first press opens the menu rather than leaving.
		back();
		waitFor(() -> main.menuDrawer.isMenuVisible());
		// With the menu open, a second press only shows the press-again toast.
		back();
		TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToust);
		assertEquals(main.getString(R.string.activity_mainactivity_exittost), text.getText().toString());
		assertFalse(main.isFinishing());
		// exitStage drops back to 0 after a while, so the next press starts over: the press after
		// it shows the toast again, and only the one after that finishes the activity.
		waitFor(() -> main.exitStage == 0);
		back();
		assertFalse(main.isFinishing());
		back();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backWhilePlayingAsksAndNoStopsPlaying() {
		waitFor(() -> service.isPlaying());
		// The menu is opened directly, so the first back press goes to the exit step.
		main.menuDrawer.openMenu(false);
		back();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) exit.findViewById(R.id.txt_confrim_title)).getText().toString()
				.contains(main.getString(R.string.dialog_confirm_exit_title)));
		// No on the exit dialog stops playback and still closes the activity.
		exit.findViewById(R.id.txt_confrim_no).performClick();
		assertFalse(service.isPlaying());
		assertTrue(main.isFinishing());
	}

	@Test
	public void infoPopupFromServerOverMain() {
		assertNotNull(main.findViewById(R.id.main));
		// The helper is null until the server's answer arrives, hence both checks.
		waitFor(() -> UyCNRApplication.getInstance().getAdHelper() != null
				&& UyCNRApplication.getInstance().getAdHelper().isShowing());
		View popup = UyCNRApplication.getInstance().getAdHelper().getContentView();
		assertTrue(((TextView) popup.findViewById(R.id.pop_news_title)).getText().toString().contains("يېڭى پروگراممىلار قوشۇلدى"));
		popup.findViewById(R.id.pop_news_close).performClick();
		assertFalse(UyCNRApplication.getInstance().getAdHelper().isShowing());
	}

	@Test
	public void miniPlayerOfLiveRadioReturnsToRadio() {
		waitFor(() -> service.isPlaying());
		// Leaves the radio for the choose section while the live programme plays.
		section(main, 1);
		waitFor(() -> shown(1).isVisible());
		((ViewGroup) main.findViewById(R.id.mini_player)).getChildAt(0).performClick();
		waitFor(() -> shown(0).isVisible());
		assertTrue(shown(1).isDetached());
		assertEquals(0, main.selectedPosition);
	}
}
