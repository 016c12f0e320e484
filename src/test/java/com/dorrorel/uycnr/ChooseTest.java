/*
 * Covers the choose tab: a grid of novels and channels, each opening a popup that starts playback.
 * openChoose reaches the tab from a started main screen, and tap opens a cell's popup and returns
 * it. Novel chapters are ticked in a list, and channel days are picked in a calendar whose blank
 * leading cells firstDay skips. The assertions follow the shared music service and the mini
 * player's title, subtitle and buttons. The service keeps playing across steps, so the order of
 * clicks in each test matters.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrorel.uycnr.item.Song;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class ChooseTest extends AppTestBase {

	/**
	 * Waits until the grid's adapter holds at least one cell, so callers can index into the grid
	 * without racing the load.
	 */
	static MainActivity openChoose() {
		MainActivity main = RadioTest.start();
		section(main, 1);
		waitFor(() -> main.findViewById(R.id.fragment_choose_grid) != null
				&& ((GridView) main.findViewById(R.id.fragment_choose_grid)).getAdapter().getCount() > 0);
		return main;
	}

	static View cell(GridView grid, int i) {
		return grid.getAdapter().getView(i, null, grid);
	}

	/**
	 * The popup is read back as the application's latest one, so the cell must open a popup on
	 * click or the previous popup would be returned.
	 */
	static PopupWindow tap(GridView grid, int i) {
		grid.performItemClick(cell(grid, i), i, i);
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Ticks the given chapters of the first novel and plays them. */
	static void playChapters(MainActivity main, int... chapters) {
		// Cell 0 is taken to be a novel; its popup holds the chapter list and an OK button that
		// must close the popup.
		PopupWindow pop = tap((GridView) main.findViewById(R.id.fragment_choose_grid), 0);
		ListView list = (ListView) pop.getContentView().findViewById(R.id.fragment_choose_novel);
		waitFor(() -> list.getAdapter().getCount() > 0);
		for (int i : chapters)
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		pop.getContentView().findViewById(R.id.fragment_choose_novel_btn_ok).performClick();
		assertFalse(pop.isShowing());
		// Returns only once the service has prepared the first ticked chapter, so callers can read
		// the playlist and duration at once.
		waitFor(UyCNRApplication.getInstance().getMusicService()::isPrepared);
	}

	/** The grid position of the 1st of the month shown. */
	static int firstDay(GridView days) {
		// The search starts at position 7, so earlier cells are never read; blank cells after that
		// are skipped. For example, if cells 7 and 8 are blank, 9 is returned as the 1st.
		int i = 7;
		while (((TextView) cell(days, i).findViewById(R.id.textView1)).getText().length() == 0) i++;
		return i;
	}

	static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void novelChaptersPlayAndTheMiniPlayerControlsThem() {
		MainActivity main = openChoose();
		GridView grid = (GridView) main.findViewById(R.id.fragment_choose_grid);
		// The assertions on cells 2 and 3 rely on the test server's grid order: a novel at cell 2
		// and a channel at cell 3.
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("Novel", cell(grid, 2).getTag(R.id.type));
		assertEquals("Channel", cell(grid, 3).getTag(R.id.type));

		// the live programme of the radio tab: no next, no list
		waitFor(service::isPlaying);
		Song live = service.getCurrentSong();
		// While a live programme plays, next and list must do nothing: the song stays the same and
		// no screen starts.
		main.findViewById(R.id.mini_player_next).performClick();
		main.findViewById(R.id.mini_player_list).performClick();
		assertEquals(live, service.getCurrentSong());
		assertNull(shadowOf(main).getNextStartedActivity());

		// Ticking rows 0 and 2 gives a two-entry playlist whose subtitles name the first and third
		// chapters.
		playChapters(main, 0, 2);
		assertEquals(2, service.getPlayList().size());
		assertEquals(600000, service.getDuration());
		String novel = ((TextView) cell(grid, 0).findViewById(R.id.fragment_choose_tv_title)).getText().toString();
		assertEquals(novel, text(main, R.id.mini_player_title));
		assertEquals("1-باب", text(main, R.id.mini_player_subtitle));

		// Next jumps from the first ticked chapter to the next ticked one (the third chapter), and
		// previous goes back to it.
		main.findViewById(R.id.mini_player_next).performClick();
		waitFor(() -> text(main, R.id.mini_player_subtitle).equals("3-باب"));
		main.findViewById(R.id.mini_player_pre).performClick();
		waitFor(() -> text(main, R.id.mini_player_subtitle).equals("1-باب") && service.isPrepared());
		// Play toggles pause, and its icon follows a moment later, hence the waits rather than
		// direct asserts.
		main.findViewById(R.id.mini_player_play).performClick();
		assertFalse(service.isPlaying());
		waitFor(() -> image(main.findViewById(R.id.mini_player_play)) == R.drawable.mini_player_panel_play);
		main.findViewById(R.id.mini_player_play).performClick();
		waitFor(() -> image(main.findViewById(R.id.mini_player_play)) == R.drawable.mini_player_panel_pause);
		main.findViewById(R.id.mini_player_list).performClick();
		assertEquals(PlayListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void channelCalendarPlaysTheChosenDaysAfterTheMobileDataQuestion() {
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		MainActivity main = openChoose();
		GridView grid = (GridView) main.findViewById(R.id.fragment_choose_grid);
		String channel = ((TextView) cell(grid, 3).findViewById(R.id.fragment_choose_tv_title)).getText().toString();
		PopupWindow calendar = tap(grid, 3);
		View content = calendar.getContentView();
		GridView days = (GridView) content.findViewById(R.id.fragment_choose_calendar);
		// today cannot be chosen
		Calendar now = Calendar.getInstance();
		// Offsets from the 1st cell by the day of the month; with the 1st at cell 9 and today the
		// 15th, cell 23 is tapped, and tapping it selects nothing.
		int today = firstDay(days) + now.get(Calendar.DAY_OF_MONTH) - 1;
		days.performItemClick(cell(days, today), today, 0);
		assertTrue(((com.dorrorel.a.CalendarAdapter) days.getAdapter()).getSelectedDays().isEmpty());

		// Moves the calendar one month back and picks its 1st and 2nd, which gives two songs.
		content.findViewById(R.id.fragment_choose_calendar_pre).performClick();
		int first = firstDay(days);
		days.performItemClick(cell(days, first), first, 0);
		days.performItemClick(cell(days, first + 1), first + 1, 0);
		content.findViewById(R.id.fragment_choose_calendar_btn_ok).performClick();
		Dialog question = ShadowDialog.getLatestDialog();
		// On mobile data, OK first asks; yes stores isWifi as false before anything plays.
		question.findViewById(R.id.txt_confrim_yes).performClick();
		assertFalse(main.getSharedPreferences("Radio", Context.MODE_PRIVATE).getBoolean("isWifi", true));
		// the shown mini player follows at once
		assertEquals(channel, text(main, R.id.mini_player_title));

		// The day key is the previous month's first day as yyyyMM01; for May 2024 this gives
		// 20240401.
		now.add(Calendar.MONTH, -1);
		String key = String.format("%tY%<tm01", now);
		waitFor(service::isPrepared);
		assertEquals(2, service.getPlayList().size());
		Song song = service.getCurrentSong();
		assertEquals(key, song.getDay());
		assertEquals(now.get(Calendar.YEAR) + "-يىلى " + (now.get(Calendar.MONTH) + 1) + "-ئاينىڭ 1-كۈنى", song.getDate());
		assertEquals(song.getDate(), text(main, R.id.mini_player_subtitle));
		assertTrue(service.isPlaying());
	}
}
