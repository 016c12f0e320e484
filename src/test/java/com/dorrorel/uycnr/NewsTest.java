package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsTest extends AppTestBase {

	/** Draws the window once, as a frame would: scrolls and animations go on. */
	static void frame(View v) {
		View root = v.getRootView();
		// Drawing into a bitmap the size of the window runs computeScroll, so Scroller-driven
		// motion moves on. The root must already be laid out, because a zero width or height makes
		// createBitmap throw.
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** The page the pager shows, once it has settled there. */
	static View shownPage(ViewPager pager) {
		// A one-slot array lets the lambda hand the page out.
		View[] shown = new View[1];
		waitFor(() -> {
			frame(pager);
			for (int i = 0; i < pager.getChildCount(); i++) {
				View page = pager.getChildAt(i);
				// A page counts as settled when it sits at currentItem × width and the pager has
				// scrolled exactly there. For example, item 2 on a 480-wide pager needs left 960
				// and scrollX 960. Mid-scroll no page matches.
				if (page.getLeft() == pager.getCurrentItem() * pager.getWidth() && page.getLeft() == pager.getScrollX())
					shown[0] = page;
			}
			return shown[0] != null;
		});
		return shown[0];
	}

	/** The list of the shown page, once it has loaded. */
	static ListView shownList(ViewPager pager) {
		ListView list = (ListView) shownPage(pager).findViewById(R.id.activity_home_listview);
		// An empty list means the page's data has not arrived yet.
		waitFor(() -> list.getCount() > 0);
		return list;
	}

	/** A finger dragged dy pixels over the view and let go. */
	static void pull(View v, int dy) {
		// The drag starts from the centre. A 20 px first step sets the drag's direction before the
		// full distance, and up lands where the last move did. A negative dy moves the finger up.
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		float[] ys = { y, y + Math.signum(dy) * 20, y + dy, y + dy };
		for (int i = 0; i < 4; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0));
	}

	/**
	 * Visibility of the cover in visible child "row". This is a child index, not an adapter
	 * position.
	 */
	static int cover(ListView list, int row) {
		// Drawn first, so the child rows exist and show the latest state.
		frame(list);
		return list.getChildAt(row).findViewById(R.id.fragment_newslist_lv_item_cover).getVisibility();
	}

	@Test
	public void categoryTabsListsPagingPictureToggleAndArticle() {
		MainActivity main = startMain(false);
		section(main, 2);
		ViewPager pager = (ViewPager) main.findViewById(R.id.fragment_news_pager);
		ListView list = shownList(pager);
		// right to left: the first category is the last tab, shown first
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.fragment_news_indicator)).getChildAt(0);
		assertEquals(3, tabs.getChildCount());
		assertEquals(2, pager.getCurrentItem());
		assertEquals("خەۋەرلەر", ((TextView) tabs.getChildAt(2)).getText().toString());
		assertTrue(tabs.getChildAt(2).isSelected());
		// a banner row, then the category's 3 news, newest first, with covers
		assertEquals(4, list.getCount());
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.flashview).getVisibility());
		TextView time = (TextView) list.getChildAt(1).findViewById(R.id.fragment_newslist_lv_item_time);
		assertEquals("Time: 20-05-2024", time.getText().toString());
		assertEquals(View.VISIBLE, cover(list, 1));

		// the picture toggle (top bar left) takes the covers away and brings them back
		View toggle = main.findViewById(R.id.top_img_left_rip);
		toggle.performClick();
		assertEquals(View.GONE, cover(shownList(pager), 1));
		toggle.performClick();
		list = shownList(pager);
		assertEquals(View.VISIBLE, cover(list, 1));

		// pull up at the end asks for the next page (empty here: nothing is added twice)
		View refresh = (View) list.getParent();
		// Scrolls to the last row, so the upward pull counts as being at the end.
		list.setSelection(list.getCount() - 1);
		// Lets the selection settle before the pull.
		waitFor(() -> true);
		pull(refresh, -300);
		TextView footer = (TextView) refresh.findViewById(R.id.pull_to_load_text);
		// Right after the release the footer reads "refreshing". It returns to the pull label when
		// the load ends.
		assertEquals(main.getString(R.string.pull_to_refresh_footer_refreshing_label), footer.getText().toString());
		waitFor(() -> footer.getText().toString().equals(main.getString(R.string.pull_to_refresh_footer_pull_label)));
		// Still 4 rows: the empty next page adds nothing and repeats nothing.
		assertEquals(4, list.getCount());
		// a next page that fails ends the load as well
		backend(false);
		pull(refresh, -300);
		waitFor(() -> footer.getText().toString().equals(main.getString(R.string.pull_to_refresh_footer_pull_label)));
		// The backend is restored before the reload below.
		backend(true);
		// pull down at the top reloads page 1
		list.setSelection(0);
		waitFor(() -> true);
		// A positive dy pulls down. A filled updated-at text shows that the refresh completed.
		pull(refresh, 400);
		TextView updated = (TextView) refresh.findViewById(R.id.pull_to_refresh_updated_at);
		waitFor(() -> updated.getText().length() > 0);
		// The reload replaces page 1 rather than appending to it, so the count stays 4.
		assertEquals(4, list.getCount());

		// a category with pictures and no adverts shows covers and no banner
		tabs.getChildAt(1).performClick();
		ListView middle = shownList(pager);
		assertEquals(View.GONE, middle.getChildAt(0).findViewById(R.id.flashview).getVisibility());
		assertEquals(View.VISIBLE, cover(middle, 1));

		// a tab switches the page: the last category shows no banner and no covers
		tabs.getChildAt(0).performClick();
		ListView other = shownList(pager);
		assertTrue(tabs.getChildAt(0).isSelected());
		assertEquals(View.GONE, other.getChildAt(0).findViewById(R.id.flashview).getVisibility());
		assertEquals(View.GONE, cover(other, 1));

		// a row opens its article
		other.performItemClick(other.getChildAt(1), 1, 1);
		Intent article = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsViewActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("1007", article.getStringExtra("ID"));
		assertEquals("13", article.getStringExtra("CHANNELID"));
	}

	@Test
	public void aNewsPageBuiltAgainKeepsItsCategory() {
		ActivityController<MainActivity> controller = buildMain(false);
		section(controller.get(), 2);
		assertEquals(4, shownList((ViewPager) controller.get().findViewById(R.id.fragment_news_pager)).getCount());
		// as on turning the phone
		controller.recreate();
		section(controller.get(), 2);
		ListView list = shownList((ViewPager) controller.get().findViewById(R.id.fragment_news_pager));
		assertEquals(4, list.getCount());
		assertEquals(View.VISIBLE, cover(list, 1));
	}
}
