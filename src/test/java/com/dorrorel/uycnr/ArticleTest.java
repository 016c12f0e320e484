package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;

import com.dorrorel.tool.PreferenceUtil;
import com.dorrorel.tools.NativeClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ArticleTest extends AppTestBase {

	/** The article screen as a news row opens it, once the article is shown. */
	static NewsViewActivity open(String id, String channelId) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), NewsViewActivity.class);
		in.putExtra("ID", id).putExtra("CHANNELID", channelId);
		NewsViewActivity article = Robolectric.buildActivity(NewsViewActivity.class, in).setup().get();
		// Waits up to 10 s for the backend's reply to be shown.
		waitFor(() -> article.hasContent);
		return article;
	}

	static String page(WebView view) {
		// Only one of the two WebViews is visible per script, so reading the hidden one fails
		// here.
		assertEquals(View.VISIBLE, view.getVisibility());
		return shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void articleInTheTemplateOfItsScriptAndFontSizeFromTheMenu() {
		chooseLanguage(R.string.uey, "ug", "CN");
		NewsViewActivity article = open("1001", "11");
		String page = page(article.webView);
		// the Arabic-script template, shaped, with time, editor and source filled in
		assertTrue(page.contains("dir=\"rtl\""));
		assertTrue(page.contains(NativeClass.shape("<h1>بۈگۈنكى ھاۋارايى ئىللىق</h1>")));
		assertTrue(page.contains("2024-05-20 08:00<"));
		assertTrue(page.contains(NativeClass.shape("Source: رادىئو")));
		// No template placeholder is left unfilled.
		assertFalse(page.contains("{{{"));
		assertEquals(View.GONE, article.otherWebView.getVisibility());

		// font size up and down from the article menu, kept within its five steps
		article.findViewById(R.id.top_img_right_rip).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Three raises end at step 5, LARGEST, in both WebViews.
		for (int i = 0; i < 3; i++) menu.findViewById(R.id.font_size_plus).performClick();
		assertEquals(TextSize.LARGEST, article.webView.getSettings().getTextSize());
		assertEquals(TextSize.LARGEST, article.otherWebView.getSettings().getTextSize());
		assertEquals(5, PreferenceUtil.getInt(article, "data", "fontSize"));
		// Five lowers from step 5 would give 0 without the floor; the size stops at step 1,
		// SMALLEST.
		for (int i = 0; i < 5; i++) menu.findViewById(R.id.font_size_mnus).performClick();
		assertEquals(TextSize.SMALLEST, article.webView.getSettings().getTextSize());
		assertEquals(1, PreferenceUtil.getInt(article, "data", "fontSize"));

		// the Latin script: the other template, as written, with no source label for an empty source;
		// the stored font size holds
		chooseLanguage(R.string.uly, "kz", "CN");
		article = open("2003", "21");
		page = page(article.otherWebView);
		assertFalse(page.contains("rtl"));
		assertTrue(page.contains("<h1>Küzlük hosul mol boldi</h1>"));
		assertFalse(page.contains("Source"));
		assertEquals(View.GONE, article.webView.getVisibility());
		assertEquals(TextSize.SMALLEST, article.otherWebView.getSettings().getTextSize());
	}
}
