/*
 * Checks that each screen reacts to a failed load by showing its error view, and that the retry
 * button reloads once the backend is back. retry switches the backend on, clicks, waits for
 * content, then switches it off again, so each next screen in the sequence fails in turn. The
 * screens are visited in a fixed order: the radio, choose, news and search tabs, search results,
 * an article, online help, and favourites. Once the server property is pointed at the picture
 * path, it stays set for the rest of the test.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ErrorViewTest extends AppTestBase {

	static View error(View screen) {
		return screen.findViewById(R.id.error_view);
	}

	/** The load failed: the error view shows; with the backend back its retry loads again. */
	static void retry(View error, BooleanSupplier loaded) {
		// Leaves the backend down again, so the next screen opened by the caller starts with a
		// failing load.
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		backend(true);
		error.findViewById(R.id.error_retry).performClick();
		waitFor(loaded);
		assertEquals(View.GONE, error.getVisibility());
		backend(false);
	}

	static BooleanSupplier listed(View screen, int id) {
		return () -> ((AbsListView) screen.findViewById(id)).getCount() > 0;
	}

	@Test
	public void eachScreenShowsItsErrorViewAndItsRetryLoadsAgain() {
		// the radio tab checks the network
		backend(false);
		// A network type of -1 makes the first start show the no-connection title rather than the
		// general error title.
		setNetwork(-1);
		View offline = (View) startMain(false).findViewById(R.id.radio_topview).getParent();
		waitFor(() -> error(offline).getVisibility() == View.VISIBLE);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errorview_no_connection_title),
				((TextView) error(offline).findViewById(R.id.error_title)).getText().toString());
		// a later start with the network up and the backend down
		setNetwork(ConnectivityManager.TYPE_WIFI);
		MainActivity main = startMain(false);
		View radio = (View) main.findViewById(R.id.radio_topview).getParent();
		TextView title = (TextView) error(radio).findViewById(R.id.error_title);
		waitFor(() -> title.getText().toString().equals(main.getString(R.string.errorview_error_title)));
		// The radio tab counts as loaded once its type container has children.
		retry(error(radio), () -> ((ViewGroup) radio.findViewById(R.id.type)).getChildCount() > 0);

		section(main, 1);
		View choose = (View) main.findViewById(R.id.fragment_choose_topview).getParent();
		retry(error(choose), listed(choose, R.id.fragment_choose_grid));

		// a reply that is not JSON (a picture here) fails the same way
		System.setProperty("uycnr.server", server.url() + "img/");
		// Every later request now gets a picture instead of JSON, which must surface as the same
		// error view.
		section(main, 2);
		View news = (View) main.findViewById(R.id.fragment_news_topview).getParent();
		ViewPager pager = (ViewPager) news.findViewById(R.id.fragment_news_pager);
		retry(error(news), () -> pager.getAdapter() != null);
		NewsTest.shownList(pager);
		// a category not loaded yet
		((ViewGroup) ((ViewGroup) news.findViewById(R.id.fragment_news_indicator)).getChildAt(0)).getChildAt(1).performClick();
		// Clicking the second category tab loads a page that has not been loaded yet, and it fails
		// through its own error view inside the pager.
		View page = NewsTest.shownPage(pager);
		retry(error(page), listed(page, R.id.activity_home_listview));

		section(main, 3);
		View search = (View) main.findViewById(R.id.fragment_search_topview).getParent();
		retry(error(search), listed(search, R.id.fragment_search_lv_keys));
		AbsListView keys = (AbsListView) search.findViewById(R.id.fragment_search_lv_keys);
		keys.performItemClick(keys.getAdapter().getView(0, null, keys), 0, 0);
		// Tapping the first key opens the search results screen, whose load fails in turn; its
		// first result then opens an article.
		Activity searchList = follow(main);
		View results = searchList.getWindow().getDecorView();
		retry(error(results), listed(results, R.id.activity_search_list_lv));

		AbsListView found = (AbsListView) results.findViewById(R.id.activity_search_list_lv);
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		NewsViewActivity article = follow(searchList);
		retry(error(article.getWindow().getDecorView()), () -> article.webView.getVisibility() == View.VISIBLE);

		View help = Robolectric.buildActivity(OnLineHelpActivity.class).setup().get().getWindow().getDecorView();
		retry(error(help), () -> help.findViewById(R.id.activity_onlinehelp_webView).getVisibility() == View.VISIBLE);

		// favourites load from the database: none yet, then one saved from the article's menu
		View favourites = (View) Robolectric.buildActivity(FavoriteActivity.class).setup().get()
				.findViewById(R.id.fragment_favorite_lv).getParent();
		// The favourites screen was built before anything was saved, so it shows its error view;
		// saving from the article's menu and retrying then lists the new row.
		article.findViewById(R.id.top_img_right_rip).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_fav).performClick();
		retry(error(favourites), listed(favourites, R.id.fragment_favorite_lv));
	}
}
