package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageTest extends AppTestBase {

	@Test
	public void languageTabRestartsMainInChosenScript() {
		chooseLanguage(R.string.uey, "ug", "CN");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> service.isPlaying());
		ListView menu = (ListView) main.findViewById(R.id.menu_listview);
		main.menuDrawer.openMenu(false);
		menu.performItemClick(menu.getAdapter().getView(5, null, menu), 5, 5);
		waitFor(() -> main.findViewById(R.id.activity_select_lang_lv) != null);
		ListView langs = (ListView) main.findViewById(R.id.activity_select_lang_lv);
		assertEquals(3, langs.getAdapter().getCount());
		// the current script is checked
		for (int i = 0; i < 3; i++)
			assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, langs.getAdapter().getView(i, null, langs)
					.findViewById(R.id.activity_select_lang_list_item_img).getVisibility());

		langs.performItemClick(langs.getAdapter().getView(2, null, langs), 2, 2);
		assertEquals(R.string.usy, PreferenceUtil.getInt(main, "data", "lang"));
		assertTrue((shadowOf(main).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		MainActivity again = follow(main);
		assertEquals(3, ApiUrls.getLanguageType(again));
		// its radio section plays the Cyrillic script's live programme
		waitFor(() -> service.getCurrentSong().getName().matches(".*\\p{IsCyrillic}.*"));
	}
}
