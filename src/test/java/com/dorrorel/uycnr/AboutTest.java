/*
 * Robolectric tests of the about screen and its neighbours. Its rows open the two text screens,
 * the help page and the update check, which runs against the test backend three ways: an update
 * offer, an up-to-date answer and an unreachable server. The help page is checked in the Latin and
 * Arabic scripts, and the message screen's close button is checked too.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.dialog.ConfirmButtonDialog;
import com.dorrorel.view.UyTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class AboutTest extends AppTestBase {

	/**
	 * Finds the row by index inside the about list container through SettingsTest's helper.
	 */
	static View row(AboutActivity about, int index) {
		return SettingsTest.row(about, R.id.activity_about_view_01, index);
	}

	/** Row 3 asks the server for its version; waits until the answer is shown. */
	static void checkUpdate(AboutActivity about) {
		// Cleared first so the later toast checks see only what this check produced.
		ShadowToast.reset();
		row(about, 3).performClick();
		// The loading dialog must show at once on the click. The test then waits for it to close
		// and gives the looper one more pass, so whatever follows the dismissal has run before the
		// checks.
		assertTrue(about.loadingDialog.isShowing());
		waitFor(() -> !about.loadingDialog.isShowing());
		waitFor(() -> true);
	}

	@Test
	public void rowsOpenTheTextsAndHelpAndRowThreeOffersANewerVersion() {
		chooseLanguage(R.string.uly, "kz", "CN");
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		int[] texts = { R.string.about_app_text, R.string.about_developer_text };
		for (int i = 0; i < 2; i++) {
			row(about, i).performClick();
			// Starts the text screen the click asked for, since Robolectric does not do that by
			// itself.
			Activity text = follow(about);
			// the view marks its text's direction first
			assertTrue(((UyTextView) text.findViewById(R.id.activity_about_app_text)).getText().toString()
					.endsWith(about.getString(texts[i])));
			text.findViewById(R.id.top_img_left_rip).performClick();
			assertTrue(text.isFinishing());
		}
		// The help row is checked only for the activity it starts; helpPageInEachScript covers the
		// page itself.
		row(about, 2).performClick();
		assertEquals(OnLineHelpActivity.class.getName(),
				shadowOf(about).getNextStartedActivity().getComponent().getClassName());

		// the server has version 101, this app 100
		checkUpdate(about);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer instanceof ConfirmButtonDialog && offer.isShowing());
		TextView description = (TextView) offer.findViewById(R.id.dialog_text);
		assertEquals("Yéngi neshri bar.", description.getText().toString());
		// laid out as text that shows
		assertEquals(1, description.getLineCount());
		// Confirming the offer must open the download address through a view intent.
		offer.findViewById(R.id.txt_confrim_yes).performClick();
		Intent browser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse(server.url() + "download/uycnr.apk"), browser.getData());

		// up to date: the ok toast, no offer
		shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionCode = 101;
		checkUpdate(about);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmButtonDialog);
		assertEquals(1, SettingsTest.toast());

		// no answer: the loading dialog goes, nothing else
		backend(false);
		checkUpdate(about);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmButtonDialog);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void helpPageInEachScript() {
		chooseLanguage(R.string.uly, "kz", "CN");
		OnLineHelpActivity help = Robolectric.buildActivity(OnLineHelpActivity.class).setup().get();
		// Waits until the web view is shown before reading what was loaded into it.
		waitFor(() -> help.webView.getVisibility() == View.VISIBLE);
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(help.webView).getLastLoadDataWithBaseURL();
		assertTrue(page.data.startsWith("<h3>Yardem</h3>"));

		// the Arabic script: in the app's page, with its font from the assets
		chooseLanguage(R.string.uey, "ug", "CN");
		OnLineHelpActivity ug = Robolectric.buildActivity(OnLineHelpActivity.class).setup().get();
		waitFor(() -> ug.webView.getVisibility() == View.VISIBLE);
		page = shadowOf(ug.webView).getLastLoadDataWithBaseURL();
		// With the asset base URL, the page can refer to the font file by its bare name.
		assertEquals("file:///android_asset/", page.baseUrl);
		assertTrue(page.data.contains("UkijTuzTom.ttf"));
		ug.findViewById(R.id.top_img_left_rip).performClick();
		assertTrue(ug.isFinishing());
	}

	@Test
	public void messageScreenCloses() {
		// Needs no setup beyond the base class; the cancel button alone must finish the screen.
		MSGActivity msg = Robolectric.buildActivity(MSGActivity.class).setup().get();
		msg.findViewById(R.id.btn_cancel).performClick();
		assertTrue(msg.isFinishing());
	}
}
