package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.keyboard.UyghurKeyboardView;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.item.NetWord;
import com.dorrorel.view.UyEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The app starts in the Uyghur script, so the word list it stores at start is the Uyghur one. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ug-rCN")
public class SearchTest extends AppTestBase {

	/** Taps the keys with these codes on the keyboard. */
	static void type(UyghurKeyboardView keyboard, int... codes) {
		// Every key whose first code matches is tapped, so a code on two keys taps twice and a
		// code on no key taps nothing.
		for (int code : codes)
			for (Keyboard.Key key : keyboard.getKeyboard().getKeys())
				if (key.codes[0] == code) {
					// Key coordinates leave out the view's padding, so it is added back to hit the
					// middle of the key.
					float x = keyboard.getPaddingLeft() + key.x + key.width / 2f, y = keyboard.getPaddingTop() + key.y + key.height / 2f;
					touch(keyboard, x, y, x, y);
					// The condition is true at once, so this only lets pending work run before the
					// next key.
					waitFor(() -> true);
				}
	}

	/**
	 * Fails unless the next started activity is SearchListActivity, and returns its "key" extra.
	 * Each call takes one started activity off the queue.
	 */
	static String searched(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("key");
	}

	static String row(ListView list, int i) {
		// The right-to-left mark U+202B is stripped so a row compares with the plain word.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.fragment_search_lv_item_title)).getText().toString().replace("\u202b", "");
	}

	/** The word list the app keeps from the server at start. */
	static List<NetWord> storedWords() {
		// findAll throws a checked exception, which a lambda given to waitFor cannot pass on.
		try {
			return UyCNRApplication.getInstance().getDbUtils().findAll(NetWord.class);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void hotWordsKeyboardSuggestionsAndSearch() throws Exception {
		// Suggestions read the stored list, so it must be there before the screen opens.
		waitFor(() -> storedWords() != null);
		MainActivity main = startMain(false);
		section(main, 3);
		ListView list = (ListView) main.findViewById(R.id.fragment_search_lv_keys);
		waitFor(() -> list.getCount() == 5);
		assertEquals("ھاۋارايى", row(list, 0));

		// an empty keyword gets its hint
		View button = main.findViewById(R.id.fragment_search_btn);
		button.performClick();
		assertEquals(main.getString(R.string.fragment_search_edt_search_hint),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToust)).getText().toString());
		// An empty keyword starts no search.
		assertNull(shadowOf(main).getNextStartedActivity());

		// a tap in the field brings up the Uyghur keyboard; a key suggests the stored words it starts
		UyEditText field = (UyEditText) main.findViewById(R.id.fragment_search_edit_search);
		UyghurKeyboardView keyboard = (UyghurKeyboardView) main.findViewById(R.id.keyboard_view);
		touch(field, 10, 10, 10, 10);
		waitFor(() -> true);
		assertEquals(View.VISIBLE, keyboard.getVisibility());
		type(keyboard, 'ھ');
		assertEquals("ھ", field.getText());
		// Only the three stored words that start with the typed letter are offered, in this order.
		waitFor(() -> list.getCount() == 3);
		assertEquals("ھاۋارايى ھوسۇل ھېكايە", row(list, 0) + " " + row(list, 1) + " " + row(list, 2));
		// a suggestion searches for its word
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("ھوسۇل", searched(main));
		// delete empties the field and brings the hot words back
		type(keyboard, -5);
		assertEquals("", field.getText());
		// No wait here: the hot words come back at once.
		assertEquals(5, list.getCount());
		// a hot word searches for itself
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertEquals("كىتاب", searched(main));

		// a typed word is searched by Enter and by the button
		type(keyboard, 'م', 'ۇ', 'س', 'ا', 'ب', 'ى', 'ق', 'ى', 'س', 'ى');
		assertEquals("مۇسابىقىسى", field.getText());
		// The key with code -3 starts the search, as Enter does.
		type(keyboard, -3);
		assertEquals("مۇسابىقىسى", searched(main));
		// The Enter search was taken off the queue above, so this one checks the button alone.
		button.performClick();
		assertEquals("مۇسابىقىسى", searched(main));
	}

	@Test
	public void anEmptyWordListLeavesTheHotWords() throws Exception {
		waitFor(() -> storedWords() != null);
		// The table is emptied before the main screen starts, so its first read finds nothing.
		UyCNRApplication.getInstance().getDbUtils().deleteAll(storedWords());
		MainActivity main = startMain(false);
		section(main, 3);
		ListView list = (ListView) main.findViewById(R.id.fragment_search_lv_keys);
		waitFor(() -> list.getCount() == 5);
	}

	@Test
	public void resultsWithPagingOpenAnArticleOrSayNothingFound() {
		chooseLanguage(R.string.uey, "ug", "CN");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class).putExtra("key", "مۇسابىقىسى");
		SearchListActivity results = Robolectric.buildActivity(SearchListActivity.class, in).setup().get();
		ListView list = (ListView) results.findViewById(R.id.activity_search_list_lv);
		// The first page holds two results.
		waitFor(() -> list.getCount() == 2);
		// pull up asks for the next page (empty: nothing is added twice)
		View refresh = results.findViewById(R.id.activity_search_pullrefreshview);
		waitFor(() -> true);
		// A negative distance drags upward, which asks for the next page.
		NewsTest.pull(refresh, -300);
		TextView footer = (TextView) refresh.findViewById(R.id.pull_to_load_text);
		// The footer going back to its pull label marks the end of the load.
		waitFor(() -> footer.getText().toString().equals(results.getString(R.string.pull_to_refresh_footer_pull_label)));
		assertEquals(2, list.getCount());
		// a next page that fails ends the load as well
		backend(false);
		NewsTest.pull(refresh, -300);
		waitFor(() -> footer.getText().toString().equals(results.getString(R.string.pull_to_refresh_footer_pull_label)));
		backend(true);
		// a result opens its article
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent article = shadowOf(results).getNextStartedActivity();
		assertEquals(NewsViewActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("1008", article.getStringExtra("ID"));
		assertEquals("13", article.getStringExtra("CHANNELID"));

		// The same intent is reused with a keyword that finds nothing.
		in.putExtra("key", "none");
		SearchListActivity none = Robolectric.buildActivity(SearchListActivity.class, in).setup().get();
		ErrorView error = (ErrorView) none.findViewById(R.id.error_view);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		// With nothing found, the error view replaces the result list.
		assertEquals(View.GONE, none.findViewById(R.id.activity_search_pullrefreshview).getVisibility());
	}
}
