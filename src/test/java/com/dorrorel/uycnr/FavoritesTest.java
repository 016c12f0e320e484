/*
 * Covers favourites as stored rows: type 2 for radio programmes and type 1 for news. Each row is
 * read back straight from the database through favs, so every check compares screen state with
 * storage. page switches the favourites pager and takes the list of the fragment at that index.
 * Radio favourites are toggled from the radio tab and from the player; news favourites come from
 * the article menu. Edit mode deletes rows selected by tap or by touching a checkbox, and then
 * deletes all rows.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrorel.uycnr.item.FavItem;
import com.dorrorel.uycnr.item.Song;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class FavoritesTest extends AppTestBase {

	/**
	 * Queries rows of one type; a null result from the query becomes an empty list, so callers can
	 * call size() without a null check.
	 */
	static List<FavItem> favs(int type) throws Exception {
		List<FavItem> all = DbUtils.create(RuntimeEnvironment.getApplication())
				.findAll(Selector.from(FavItem.class).where("type", "=", type));
		return all == null ? new ArrayList<FavItem>() : all;
	}

	/** The favourites screen on the given page (0 news, 1 programmes) and that page's list. */
	static ListView page(FavoriteActivity favorites, int page) {
		((ViewPager) favorites.findViewById(R.id.activity_favorite_pager)).setCurrentItem(page);
		// Lets queued work run after the page switch, so the fragment's view and list exist before
		// they are looked up.
		waitFor(() -> true);
		return (ListView) favorites.fragments.get(page).getView().findViewById(R.id.fragment_favorite_lv);
	}

	static void tap(ListView list, int row) {
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	@Test
	public void radioFavouriteIsCountedAndReplayedAndThePlayerTogglesIt() throws Exception {
		MainActivity main = startMain(false);
		waitFor(() -> service.getCurrentSong() != null);
		Song live = service.getCurrentSong();
		ImageView fav = (ImageView) main.findViewById(R.id.img_fav);
		// Two clicks save and then remove the programme, leaving no row and the plain icon; a
		// third click saves it again.
		fav.performClick();
		fav.performClick();
		assertEquals(0, favs(2).size());
		assertEquals(R.drawable.fragment_radio_fav, image(fav));
		fav.performClick();
		assertEquals(R.drawable.fragment_radio_fav_normal_choose, image(fav));
		// saved as the player and the favourites screen read it: the programme and its day
		FavItem saved = favs(2).get(0);
		// The row keeps the programme id as text and its day as a number, so both are compared as
		// strings.
		assertEquals(live.getId() + "", saved.getmId());
		assertEquals(live.getDay(), saved.getTime() + "");

		section(main, 4);
		View row = SettingsTest.row(main, R.id.fragment_setting_view_01, 0);
		// The settings row shows the number of saved favourites, and clicking it opens the
		// favourites screen.
		assertEquals("1", SettingsTest.subtitle(row));
		row.performClick();
		FavoriteActivity favorites = follow(main);
		ListView list = page(favorites, 1);
		assertEquals(1, list.getAdapter().getCount());
		// the screen built again, as on turning the phone, keeps the programmes on their page
		FavoriteActivity turned = Robolectric.buildActivity(FavoriteActivity.class).setup().recreate().get();
		((ViewPager) turned.findViewById(R.id.activity_favorite_pager)).setCurrentItem(1);
		waitFor(() -> true);
		// The tag is the one FragmentPagerAdapter gives page 1 of this pager, which proves that
		// the recreated screen's fragment reloads its list.
		assertEquals(1, ((ListView) turned.getSupportFragmentManager().findFragmentByTag("android:switcher:"
				+ R.id.activity_favorite_pager + ":1").getView().findViewById(R.id.fragment_favorite_lv)).getAdapter().getCount());
		// Tapping the saved programme plays a replay, not the live stream, with the saved id as
		// its channel id and the same day and date.
		tap(list, 0);
		waitFor(() -> service.isPrepared());
		Song replay = service.getCurrentSong();
		assertFalse(replay.isLive());
		assertEquals(live.getId(), replay.getCid());
		assertEquals(live.getDay(), replay.getDay());
		assertEquals(live.getDate(), replay.getDate());

		// the mini player opens the player for a replay
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
		ImageView playerFav = (ImageView) player.findViewById(R.id.img_fav);
		assertEquals(R.drawable.fragment_radio_fav_normal_choose, image(playerFav));
		// The player shows the replay as saved; clicking removes the row, and clicking again
		// restores it with the same id and day.
		playerFav.performClick();
		assertEquals(0, favs(2).size());
		playerFav.performClick();
		assertEquals(live.getId() + "", favs(2).get(0).getmId());
		assertEquals(live.getDay(), favs(2).get(0).getTime() + "");
	}

	@Test
	public void articleMenuSavesTheNewsOnceAndTheScreenReopensIt() throws Exception {
		chooseLanguage(R.string.uey, "ug", "CN");
		NewsViewActivity article = ArticleTest.open("1002", "11");
		// Saving twice from the menu leaves a single row, and each click closes the popup.
		for (int i = 0; i < 2; i++) {
			article.findViewById(R.id.top_img_right_rip).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			popup.getContentView().findViewById(R.id.popup_fav).performClick();
			assertFalse(popup.isShowing());
		}
		List<FavItem> saved = favs(1);
		assertEquals(1, saved.size());
		assertEquals("1002", saved.get(0).getmId());
		assertEquals(article.newsDetail.getTitle(), saved.get(0).getTitle());

		// Tapping the news row must start the article with the saved id and channel id as extras.
		FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		ListView list = page(favorites, 0);
		assertEquals(1, list.getAdapter().getCount());
		tap(list, 0);
		Intent open = shadowOf(favorites).getNextStartedActivity();
		assertEquals(NewsViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1002", open.getStringExtra("ID"));
		assertEquals("11", open.getStringExtra("CHANNELID"));
	}

	@Test
	public void editModeDeletesTheSelectedRowsThenAll() throws Exception {
		DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 3; i++) {
			FavItem item = new FavItem();
			// Seeds three news rows with ids 1000 to 1002 and titles news 0 to news 2.
			item.setmId("100" + i);
			item.setTitle("news " + i);
			item.setType(1);
			db.save(item);
		}
		FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		ListView list = page(favorites, 0);
		View fragmentView = favorites.fragments.get(0).getView();
		// The delete button stays hidden until the top bar's right button turns on edit mode.
		View deleteSelected = fragmentView.findViewById(R.id.delete_select_bt);
		assertEquals(View.GONE, deleteSelected.getVisibility());
		favorites.findViewById(R.id.top_img_right_rip).performClick();
		assertEquals(View.VISIBLE, deleteSelected.getVisibility());

		// Row 0 ends selected; row 1 is tapped twice, so it ends unselected.
		tap(list, 0);
		tap(list, 1);
		tap(list, 1);
		// a row is chosen by a finger on its checkbox too
		waitFor(() -> true);
		View box = list.getChildAt(2).findViewById(R.id.fragment_favorite_list_item_cb);
		int[] at = new int[2], origin = new int[2];
		box.getLocationInWindow(at);
		list.getLocationInWindow(origin);
		// Touches the centre of row 2's checkbox in list coordinates; a box at (300, 500) of size
		// 40×40 in a list at (0, 200) gives (320, 320).
		float x = at[0] - origin[0] + box.getWidth() / 2f, y = at[1] - origin[1] + box.getHeight() / 2f;
		touch(list, x, y, x, y);
		waitFor(() -> ((CheckBox) box).isChecked());
		// a row built again shows its choice, also in a view that a chosen row had
		View chosen = list.getAdapter().getView(0, null, list);
		assertTrue(((CheckBox) chosen.findViewById(R.id.fragment_favorite_list_item_cb)).isChecked());
		// Reusing row 0's view for row 1 must clear the checkbox, so a recycled view cannot carry
		// another row's choice.
		assertFalse(((CheckBox) list.getAdapter().getView(1, chosen, list).findViewById(R.id.fragment_favorite_list_item_cb)).isChecked());
		deleteSelected.performClick();
		assertEquals(1, favs(1).size());
		assertEquals("news 1", favs(1).get(0).getTitle());
		assertEquals(1, list.getAdapter().getCount());
		// nothing selected now: nothing more goes
		deleteSelected.performClick();
		// Only news 1 is left, and a second delete with nothing selected removes nothing.
		assertEquals(1, favs(1).size());

		fragmentView.findViewById(R.id.delete_all_bt).performClick();
		assertEquals(0, favs(1).size());
		// Deleting all empties the table, hides the list and shows the error view; a second top
		// bar click then leaves edit mode.
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, fragmentView.findViewById(R.id.error_view).getVisibility());
		favorites.findViewById(R.id.top_img_right_rip).performClick();
		assertEquals(View.GONE, deleteSelected.getVisibility());
	}
}
