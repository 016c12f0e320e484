/*
 * Tests the live radio section: the wheel of the day's programmes centred on the one on air, play
 * and pause with time and volume, replays picked by dragging the wheel, the mobile data question
 * and the network icons, reloading after a failed list, and the refresh timed for the next
 * programme. Before each test the default time zone is shifted so that the local clock reads noon,
 * and it is put back after. In the asserts, status 2 marks the programme on air and 1 a replay.
 * The tap, row and drag helpers are also used from other tests.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrorel.uycnr.fragment.RadioFragment;
import com.dorrorel.uycnr.item.Song;
import com.dorrorel.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.TimerTask;

public class RadioTest extends AppTestBase {

	/**
	 * JUnit builds a new instance for each test, so this holds the zone as it was before that
	 * test's noon() changed it.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	/** A local clock at noon, past the day's first programme and before its last, at any hour of the run. */
	@Before
	public void noon() {
		// The offset is (12 - UTC hour) hours, so the local hour becomes 12 while the minutes
		// stay. At 15:40 UTC the offset is -3 h and the local clock reads 12:40.
		int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(new SimpleTimeZone((12 - hour) * 3600000, "noon"));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** The main screen after the language choice, once the radio's list is in. */
	static MainActivity start() {
		MainActivity main = startMain(true);
		// The wheel (id type) has rows only once the programme list has loaded.
		waitFor(() -> ((ViewGroup) main.findViewById(R.id.type)).getChildCount() > 0);
		return main;
	}

	/** Row i of the wheel (3 is the centre): start and name of a programme, or empty. */
	static String row(MainActivity main, int i) {
		// A row's text begins with the programme's start time as HH:MM, read that way further
		// down.
		return ((TextView) ((ViewGroup) main.findViewById(R.id.type)).getChildAt(i).findViewById(R.id.text))
				.getText().toString();
	}

	/** A tap on a seek bar at a fraction of its width. */
	static void tap(View bar, float at) {
		float x = bar.getWidth() * at, y = bar.getHeight() / 2f;
		// The same start and end point make a tap with no move.
		touch(bar, x, y, x, y);
	}

	static void drag(View wheel, float dy) {
		// Drags at x 10 from the vertical centre; a negative dy moves the finger up.
		touch(wheel, 10, wheel.getHeight() / 2f, 10, wheel.getHeight() / 2f + dy);
	}

	/**
	 * Reads a private field of the object's own class; getDeclaredField does not search
	 * superclasses, and any reflection failure becomes a test failure.
	 */
	static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void liveProgrammeIsCentredAndPlaysPausesWithTimeAndVolume() {
		MainActivity main = start();
		waitFor(service::isPlaying);
		Song live = service.getCurrentSong();
		assertEquals(2, live.getStatus());
		assertTrue(live.getPlayUrl().endsWith("/stream/live/1.mp3"));
		// The wheel's centre row, index 3, is the programme on air.
		assertTrue(row(main, 3).endsWith(live.getName()));

		TextView time = (TextView) main.findViewById(R.id.txt_currenttime);
		// One second of play shows as 00:01.
		waitFor(() -> time.getText().toString().contains("00:01"));
		assertTrue(((TextView) main.findViewById(R.id.txt_alltime)).getText().toString().contains("10:00"));

		View play = main.findViewById(R.id.paly_btn);
		waitFor(() -> image(play) == R.drawable.fragment_radio_stop_btn);
		play.performClick();
		assertFalse(service.isPlaying());
		waitFor(() -> image(play) == R.drawable.fragment_radio_play_btn);
		play.performClick();
		waitFor(() -> service.isPlaying() && image(play) == R.drawable.fragment_radio_stop_btn);

		AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
		SeekBar volume = (SeekBar) main.findViewById(R.id.aodio_progress);
		// A tap at the right end sets the stream to its highest volume.
		tap(volume, 1);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// a volume key: the system changes the volume, the bar follows
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		((View) main.findViewById(R.id.radio_topview).getParent()).dispatchKeyEvent(
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(2, volume.getProgress());
	}

	@Test
	public void wheelPlaysAReplayThatSeeksAndSnapsBackFromAWaitingProgramme() {
		MainActivity main = start();
		WheelView wheel = (WheelView) main.findViewById(R.id.type);
		SeekBar progress = (SeekBar) main.findViewById(R.id.media_progress);
		waitFor(() -> service.isPrepared() && progress.getMax() == 600000);
		// One row's height, used to drag a little over one row.
		int live = wheel.getCurrentItem(), h = wheel.getChildAt(0).getHeight();
		// the programme on air cannot be moved in
		tap(progress, 0.5f);
		waitFor(() -> true);
		// A tap at half way on the programme on air is refused: the position stays under one
		// minute.
		assertTrue(service.getCurrentPosition() < 60000);
		// Dragging up, toward later programmes, snaps back to the live row.
		drag(wheel, -1.2f * h);
		assertEquals(live, wheel.getCurrentItem());
		assertEquals(2, service.getCurrentSong().getStatus());
		// the heart chosen for the programme on air follows the wheel to an unsaved replay
		View fav = main.findViewById(R.id.img_fav);
		fav.performClick();
		assertEquals(R.drawable.fragment_radio_fav_normal_choose, image(fav));
		// Dragging down moves to the programme before the live one, which plays as a replay.
		drag(wheel, 1.2f * h);
		assertEquals(live - 1, wheel.getCurrentItem());
		Song replay = service.getCurrentSong();
		assertEquals(1, replay.getStatus());
		assertTrue(replay.getPlayUrl().contains("/stream/replay/"));
		assertTrue(row(main, 3).endsWith(replay.getName()));
		// The heart chosen on the live programme does not carry over to the replay.
		waitFor(() -> image(fav) == R.drawable.fragment_radio_fav);
		waitFor(() -> service.isPrepared() && progress.getMax() == 600000);
		tap(progress, 0.5f);
		// A replay does seek: half way reaches at least 290000 ms.
		waitFor(() -> service.getCurrentPosition() >= 290000);
	}

	@Test
	public void mobileDataAsksBeforePlayingAndIconsFollowTheNetwork() {
		// Set before the activity starts, so the question comes up at start and nothing plays
		// until it is answered.
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		MainActivity main = start();
		View wifi = main.findViewById(R.id.wifi), network = main.findViewById(R.id.network);
		assertEquals(R.drawable.wifi_disable, image(wifi));
		assertEquals(R.drawable.network_enable, image(network));
		Dialog question = ShadowDialog.getLatestDialog();
		assertTrue(question.isShowing());
		assertEquals("", ((TextView) question.findViewById(R.id.txt_confrim_title)).getText().toString());
		assertFalse(service.isPlaying());
		// Yes starts the programme on air.
		question.findViewById(R.id.txt_confrim_yes).performClick();
		waitFor(service::isPlaying);
		assertEquals(2, service.getCurrentSong().getStatus());

		setNetwork(-1);
		// The broadcast is needed: the section reacts to the connectivity action, not to
		// setNetwork alone.
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> main.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
		assertEquals(R.drawable.network_disable, image(network));
		setNetwork(ConnectivityManager.TYPE_WIFI);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> main.findViewById(R.id.radio_content).getVisibility() == View.VISIBLE);
		assertEquals(R.drawable.wifi_enable, image(wifi));

		// the Yes is kept: the settings switch shows Wi-Fi-only off
		section(main, 4);
		// Part 3 of row 0 of the third settings group is the Wi-Fi-only switch.
		View wifiOnly = SettingsTest.part(SettingsTest.row(main, R.id.fragment_setting_view_03, 0), 3);
		assertFalse(((CompoundButton) wifiOnly).isChecked());

		// turned on again, the mini player asks on mobile data as well, and keeps its Yes
		wifiOnly.performClick();
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		// Pausing lets the mini player's play button start playback, which brings a second
		// question on mobile data.
		service.pause();
		section(main, 1);
		main.findViewById(R.id.mini_player_play).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != question && again.isShowing());
		again.findViewById(R.id.txt_confrim_yes).performClick();
		// The Yes is saved as isWifi false in the Radio preferences.
		assertFalse(main.getSharedPreferences("Radio", Context.MODE_PRIVATE).getBoolean("isWifi", true));
	}

	@Test
	public void aListThatFailedLoadsWhenTheScreenComesBack() {
		// The list load fails, so the error view shows; a pause and resume after the backend is
		// back loads the wheel.
		backend(false);
		ActivityController<MainActivity> controller = buildMain(false);
		View error = controller.get().findViewById(R.id.error_view);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		backend(true);
		controller.pause().resume();
		waitFor(() -> ((ViewGroup) controller.get().findViewById(R.id.type)).getChildCount() > 0);
	}

	@Test
	public void withWifiOnlyOffAPausedProgrammeResumesOnWifi() {
		// With isWifi already false, pausing and pressing play again resumes with no question.
		RuntimeEnvironment.getApplication().getSharedPreferences("Radio", Context.MODE_PRIVATE).edit()
				.putBoolean("isWifi", false).commit();
		MainActivity main = start();
		waitFor(service::isPlaying);
		main.findViewById(R.id.paly_btn).performClick();
		assertFalse(service.isPlaying());
		main.findViewById(R.id.paly_btn).performClick();
		waitFor(service::isPlaying);
	}

	@Test
	public void listIsFetchedAgainWhenTheNextProgrammeStarts() {
		MainActivity main = start();
		RadioFragment radio = (RadioFragment) main.getSupportFragmentManager()
				.findFragmentByTag(main.getString(R.string.menu_item_radio));
		// Row 4 is the programme after the one on air; its text begins with HH:MM.
		String next = row(main, 4);
		Calendar at = Calendar.getInstance();
		// The refresh is expected at that start plus 2 s, today, in the noon-shifted zone the app
		// also uses. For a row beginning 14:30, the time is 14:30:02, within 2000 ms either way.
		at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(next.substring(0, 2)));
		at.set(Calendar.MINUTE, Integer.parseInt(next.substring(3, 5)));
		at.set(Calendar.SECOND, 2);
		at.set(Calendar.MILLISECOND, 0);
		TimerTask refresh = (TimerTask) field(radio, "refreshTask");
		assertEquals(at.getTimeInMillis(), refresh.scheduledExecutionTime(), 2000);

		// Compared by identity: a new list object means the list was fetched again.
		Object before = field(radio, "liveList");
		String live = row(main, 3);
		// Run directly instead of waiting for the timer.
		refresh.run(); // as the timer does then
		waitFor(() -> field(radio, "liveList") != before);
		// After the refresh the same programme stays centred.
		assertEquals(live, row(main, 3));
	}
}
