/*
 * Tests the start flow. The splash loads its start image from the test server, and a script button
 * stores the choice and opens MainActivity. Later starts skip the choice and pass through
 * LangActivity. MainActivity offers an update only when the server has a newer version. The word
 * list from the server is kept in the database and replaced when the stored version differs.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.PreferenceUtil;
import com.dorrorel.uycnr.item.NetVersionJson;
import com.dorrorel.uycnr.item.NetWord;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StartTest extends AppTestBase {

	/**
	 * Each call builds and runs a new SplashActivity: a fresh start that shares the app's saved
	 * preferences.
	 */
	static SplashActivity splash() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	static Dialog shownDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A dialog that was dismissed counts as no dialog.
		return d != null && d.isShowing() ? d : null;
	}

	@Test
	public void firstStartShowsStartImageAndOpensMainInChosenScript() {
		SplashActivity splash = splash();
		ImageView image = (ImageView) splash.findViewById(R.id.splash_image);
		// Waits until the start image has loaded as a bitmap.
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
		assertEquals(server.url() + "img/start.png", splash.startPageUrl);

		splash.findViewById(R.id.btn_uly).performClick();
		// The stored value is the resource id of the chosen script's string.
		assertEquals(R.string.uly, PreferenceUtil.getInt(splash, "data", "lang"));
		MainActivity main = follow(splash);
		assertTrue(main.isNewLanguage);
		// The uly choice gives language type 2; the usy choice below gives 3.
		assertEquals(2, ApiUrls.getLanguageType(main));
	}

	@Test
	public void laterStartsGoThroughLangActivityAndOfferUpdate() {
		splash().findViewById(R.id.btn_usy).performClick();
		// the next start takes the saved script at once
		SplashActivity second = splash();
		assertTrue(shadowOf(second).getNextStartedActivity().getBooleanExtra("newLang", false));
		// Robolectric keeps one queue of started activities for the whole app, so clearing it here
		// stops the second start's intent from ending the later start's wait.
		shadowOf(second).clearNextStartedActivities();
		// later starts wait on the splash, then go through LangActivity
		SplashActivity later = splash();
		// Later starts hide the script buttons.
		assertEquals(View.GONE, later.findViewById(R.id.btn_uey).getVisibility());
		waitFor(() -> shadowOf(later).peekNextStartedActivity() != null);
		Activity lang = follow(later);
		assertTrue(lang instanceof LangActivity);
		MainActivity main = follow(lang);
		assertEquals(3, ApiUrls.getLanguageType(main));

		// the server's version 101 is newer than the app's 100
		waitFor(() -> shownDialog() != null);
		Dialog update = shownDialog();
		// The text is in the Cyrillic script chosen with usy.
		assertEquals("Йеңи нәшри бар.", ((TextView) update.findViewById(R.id.dialog_text)).getText().toString());
		update.findViewById(R.id.txt_confrim_yes).performClick();
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// Pressing yes opens the server's download address in a view intent.
		assertEquals(server.url() + "download/uycnr.apk", browser.getDataString());
	}

	@Test
	public void updateIsOfferedOnlyForANewerVersion() {
		MainActivity main = startMain(false);
		waitFor(() -> shownDialog() != null);
		shownDialog().findViewById(R.id.txt_confrim_no).performClick();
		// Pressing no starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());

		main.netVersionJson = new Gson().fromJson("{ver: 100, url: 'x.org/a.apk'}", NetVersionJson.class);
		// Message 1 makes MainActivity compare netVersionJson with the app's version, and here
		// both are 100.
		main.handler.sendEmptyMessage(1);
		waitFor(() -> true);
		assertNull(shownDialog());
		main.netVersionJson = new Gson().fromJson("{ver: 102, url: 'x.org/a.apk'}", NetVersionJson.class);
		main.handler.sendEmptyMessage(1);
		waitFor(() -> shownDialog() != null);
		shownDialog().findViewById(R.id.txt_confrim_yes).performClick();
		assertEquals("http://x.org/a.apk", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	@Config(qualifiers = "ug-rCN")
	public void wordListIsKeptFromServer() throws Exception {
		UyCNRApplication app = UyCNRApplication.getInstance();
		DbUtils db = app.getDbUtils();
		// Waits for the background start to save the word list.
		waitFor(() -> words(db) != null);
		// The url field of the first row holds the words, separated by commas.
		assertTrue(words(db).get(0).getUrl().startsWith("خەۋەر,مەكتەپ,"));

		// a later start, when the server has another version than the stored one, replaces it
		db.deleteAll(words(db));
		NetWord old = new NetWord();
		old.setUrl("old");
		db.save(old);
		// The app has already run, so this is a later start, not a first one.
		assertFalse(app.checkFirstRun());
		// A stored version of 0 differs from the server's, so the list is fetched again.
		app.getSharedPreferences("LocalWord", Context.MODE_PRIVATE).edit().putInt("ver", 0).commit();
		app.startBackgroundInit();
		waitFor(() -> words(db) != null && !words(db).get(words(db).size() - 1).getUrl().equals("old"));
		// The old row is gone, and the new list is saved as one row.
		assertEquals(1, words(db).size());
	}

	static List<NetWord> words(DbUtils db) {
		try {
			List<NetWord> all = db.findAll(NetWord.class);
			// Returning null for an empty table lets waitFor wait on this; checked exceptions
			// become AssertionError so lambdas can call it.
			return all == null || all.isEmpty() ? null : all;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
