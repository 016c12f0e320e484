package com.dorrorel.uycnr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorrorel.musicplay.MusicService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part for the tests: the replacement backend on a loopback port, the music service that
 * Robolectric does not bind by itself, Robolectric's media player knowing the backend's streams,
 * and Wi-Fi as the network.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * One backend per test class, shared by its tests, so counts read from it must be taken
	 * relative to what earlier tests left there.
	 */
	static BackendServer server;
	protected MusicService service;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BackendServer.start(0);
		// Set before any test, so the app's first request in the class already goes to this
		// server.
		backend(true);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUpHost() {
		// Every stream reports a 600000 ms (ten-minute) duration and 0 ms preparation delay; the
		// players' duration checks rely on this value.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// Each test starts on Wi-Fi again, whatever network an earlier test left.
		setNetwork(ConnectivityManager.TYPE_WIFI);
		// The service must be registered before bindMusicService, or the bind would not deliver
		// this instance and `service` would not be the one the app talks to.
		service = Robolectric.buildService(MusicService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(null));
		// as the splash screen does on every start
		UyCNRApplication.getInstance().bindMusicService();
		// Delivers the pending service connection before the test body runs.
		shadowOf(Looper.getMainLooper()).idle();
		// The server property is a JVM-wide system property, so a backend left down by the
		// previous test is reset here.
		backend(true);
	}

	/** Whether the app's requests reach the backend (false: nothing answers where they go). */
	protected static void backend(boolean up) {
		System.setProperty("uycnr.server", up ? server.url() : "http://127.0.0.1:1/");
	}

	/** -1: no network; else a ConnectivityManager type. */
	protected static void setNetwork(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means offline; otherwise a connected, available network of the
		// given type with subtype 0.
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The script the user chose on the splash screen: uey (ug-CN), uly (kz-CN) or usy (kz-TR). */
	protected static void chooseLanguage(int langString, String language, String country) {
		// commit writes synchronously, so a screen built right after reads the new choice.
		RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
				.putInt("lang", langString).commit();
		Locale.setDefault(new Locale(language, country));
		// Both the JVM default locale and the resource qualifiers change; "ug", "CN" gives
		// "ug-rCN".
		RuntimeEnvironment.setQualifiers(language + "-r" + country);
	}

	/**
	 * The main screen in the Uyghur script, as LangActivity opens it on a later start, or (newLang)
	 * as after the language choice, with no update offer or info popup.
	 */
	protected static MainActivity startMain(boolean newLang) {
		MainActivity main = buildMain(newLang).get();
		// One 20 ms looper step, so work posted during setup has run.
		waitFor(() -> true);
		return main;
	}

	/** As startMain, with the controller that pauses, resumes or recreates the screen. */
	protected static ActivityController<MainActivity> buildMain(boolean newLang) {
		chooseLanguage(R.string.uey, "ug", "CN");
		return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MainActivity.class).putExtra("newLang", newLang)).setup();
	}

	/** Picks entry i of the side menu: 0 radio, 1 choose, 2 news, 3 search, 4 settings, 5 language. */
	protected static void section(MainActivity main, int i) {
		ListView menu = (ListView) main.findViewById(R.id.menu_listview);
		menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
		main.commitTransaction();
		waitFor(() -> true);
	}

	/** The drawable resource an ImageView shows. */
	protected static int image(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	/** A finger put down at (x0, y0), moved to (x1, y1) in four steps and lifted. */
	protected static void touch(View v, float x0, float y0, float x1, float y1) {
		// Events start at the current uptime and are 1 ms apart. From (0, 0) to (40, 80) the moves
		// go through (10, 20), (20, 40), (30, 60) and (40, 80).
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 4; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	/** Runs the main looper until the condition holds, while the app's background work goes on. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// the app's clock goes on with the real one, so its animations and delays run
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (condition.getAsBoolean()) return;
			// The condition is checked before the deadline, so a condition that holds at the last
			// round still passes. The limit is 10 s of real time.
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts the activity that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Starts made through the application context are recorded on the application, not the
		// activity. Each read consumes the recorded intent. If neither recorded one, `next` stays
		// null and the lookup below fails.
		if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			// The cast holds only if the caller's T is the started class.
			Class<T> c = (Class<T>) Class.forName(next.getComponent().getClassName());
			return Robolectric.buildActivity(c, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
