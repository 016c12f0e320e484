/*
 * Tests the share flow from four places: the radio screen of main, PlayerActivity, an article and
 * the share row in settings. share taps an entry, then a button of the dialog or popup it opened,
 * and waits for WXAPIFactory.lastReq to be set. check then compares the scene, page url, title,
 * description and thumbnail of that request.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ShareTest extends AppTestBase {

	/** Taps the share entry, then a button of what it opened; returns the request WeChat got. */
	static SendMessageToWX.Req share(View entry, int button, boolean popup) {
		// Cleared so that a request left by an earlier share cannot end the wait below.
		WXAPIFactory.lastReq = null;
		entry.performClick();
		// Callers pass true only for the article entry, which opens a PopupWindow; the other
		// entries open a dialog.
		if (popup) {
			PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			window.getContentView().findViewById(button).performClick();
			assertFalse(window.isShowing());
		} else {
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
		}
		// Cancel sends no request, so there is nothing to wait for.
		if (button == R.id.btn_cancel) return null;
		// a share icon loads first
		waitFor(() -> WXAPIFactory.lastReq != null);
		return (SendMessageToWX.Req) WXAPIFactory.lastReq;
	}

	static void check(SendMessageToWX.Req req, int scene, String url, Activity activity) {
		// Scene 0 is sent by the popup_wechat button and scene 1 by the popup_wechat_timeline
		// button.
		assertEquals(scene, req.scene);
		assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals(activity.getString(R.string.app_name), req.message.title);
		assertEquals(activity.getString(R.string.cnr), req.message.description);
		assertTrue(req.message.thumbData.length > 0);
	}

	@Test
	public void shareFromRadioPlayerArticleAndSettings() {
		MainActivity main = startMain(false);
		// The radio share waits until the service has a current song.
		waitFor(() -> service.getCurrentSong() != null);
		View radioShare = main.findViewById(R.id.img_down);
		check(share(radioShare, R.id.popup_wechat_timeline, false), 1, "http://www.newsradio.example", main);
		assertNull(share(radioShare, R.id.btn_cancel, false));
		// Cancel must leave lastReq null after the reset in share.
		assertNull(WXAPIFactory.lastReq);

		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
		check(share(player.findViewById(R.id.img_down), R.id.popup_wechat, false), 0,
				"http://www.radio-share.example", player);

		NewsViewActivity article = ArticleTest.open("1001", "11");
		check(share(article.findViewById(R.id.top_img_right_rip), R.id.popup_wechat_timeline, true), 1,
				"http://www.radio-share.example", article);

		section(main, 4);
		// Row 1 of settings list 04 is the share entry.
		check(share(SettingsTest.row(main, R.id.fragment_setting_view_04, 1), R.id.popup_wechat, false), 0,
				"http://app.newsradio.example", main);
	}
}
