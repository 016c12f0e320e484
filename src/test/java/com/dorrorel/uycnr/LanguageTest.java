/*
 * Covers the language tab: it lists three scripts with the current one checked. Picking one stores
 * it and restarts the main screen with FLAG_ACTIVITY_CLEAR_TOP. The restarted screen's radio then
 * plays a live programme in that script.
 */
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

public class LanguageTest extends AppTestBase {

	@Test
	public void languageTabRestartsMainInChosenScript() {
		MainActivity main = startMain(false);
		waitFor(() -> service.isPlaying());
		section(main, 5);
		ListView langs = (ListView) main.findViewById(R.id.activity_select_lang_lv);
		assertEquals(3, langs.getAdapter().getCount());
		// the current script is checked
		for (int i = 0; i < 3; i++)
			assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, langs.getAdapter().getView(i, null, langs)
					.findViewById(R.id.activity_select_lang_list_item_img).getVisibility());

		// Row 2 stores R.string.usy as the language, and the restarted screen reports language
		// type 3.
		langs.performItemClick(langs.getAdapter().getView(2, null, langs), 2, 2);
		assertEquals(R.string.usy, PreferenceUtil.getInt(main, "data", "lang"));
		assertTrue((shadowOf(main).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		MainActivity again = follow(main);
		assertEquals(3, ApiUrls.getLanguageType(again));
		// its radio section plays the Cyrillic script's live programme, dated in that script
		waitFor(() -> service.getCurrentSong().getName().matches(".*\\p{IsCyrillic}.*"));
		String day = service.getCurrentSong().getDay();
		// The date is built from the day key as yyyyMMdd; 20240520 splits into 2024, 05 and 20,
		// each followed by the script's suffix.
		assertEquals(day.substring(0, 4) + "-издәш " + day.substring(4, 6) + "-издәш " + day.substring(6) + "-издәш",
				service.getCurrentSong().getDate());
	}
}
