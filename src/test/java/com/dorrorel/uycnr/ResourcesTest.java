/*
 * Checks that each layout named in LAYOUTS contains every id listed after it, so a view lookup by
 * id will find it. The table is read as a stream of words split on whitespace: a word ending in a
 * colon starts a new layout and inflates it, and each later word is an id looked up in that
 * inflated view, with ~ replaced by the layout's name. Layout and id names are turned into
 * resource numbers by reflection on R.layout and R.id, so a name with no such constant fails the
 * test at once with an exception. Ids that are absent are gathered and all reported in one
 * failure.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Each layout the code inflates holds the ids its users look up in it. */
public class ResourcesTest extends AppTestBase {
	// layout: the ids its users look up in it (~ stands for the layout's name)
	static final String LAYOUTS = """
		activity_about: ~_topview ~_view_01 main
		activity_about_app: ~_text activity_about_topview
		activity_favorite: ~_indicator ~_pager ~_topview
		activity_feedback: ~_btn_error ~_btn_opinion ~_btn_other ~_topview feedback_text_linear fragment_feedback_tel
			fragment_feedback_tel_ed fragment_feedback_text fragment_feedback_text_ed keyboard_view
		activity_main: main
		activity_msg: btn_cancel
		activity_newsview: activity_view_topview error_view webview webview_other
		activity_onlinehelp: ~_topview ~_webView error_view
		activity_player: ~_alltime ~_aodio_progress ~_currenttime ~_media_progress ~_play_btn ~_play_progressbar
			~_title ~_topview img_down img_fav
		activity_playlist: activity_play_list_lv ~_topview error_view
		activity_playlist_list_item: activity_playlist_item_img activity_playlist_item_subtitle
			activity_playlist_item_title
		activity_searchlist: activity_search_list_lv activity_search_pullrefreshview activity_search_topview
			error_view
		activity_searchlist_list_item: activity_playlist_item_title
		activity_select_lang: ~_lv ~_topview
		activity_select_lang_lv_item: activity_select_lang_list_item_img activity_select_lang_list_item_title
		activity_splash: btn_uey btn_uly btn_usy splash_image
		activity_view_pager_demo: ll viewpager
		dialog_confrim_otherlanguage: dialog_text dialogcontext txt_confrim_no txt_confrim_title txt_confrim_yes
		dialog_confrim_otherlanguage_text: dialog_text dialogcontext txt_confrim_no txt_confrim_title txt_confrim_yes
		dialog_font_size: dialogcontext font_size_sb txt_confrim_no txt_confrim_title txt_confrim_yes
		dialog_light: dialogcontext fragment_uset_fontsize_tv_normal light_sb txt_confrim_no txt_confrim_title
			txt_confrim_yes
		dialog_share: btn_cancel popup_wechat popup_wechat_timeline txt_confrim_title
		error_view_layout: error_image error_progressbar error_retry error_subtitle error_title
		fragment_choose: error_view ~_grid ~_topview mini_player
		fragment_choose_grid_item: fragment_choose_img_cover fragment_choose_tv_title
		fragment_favorite_list: bitwenButton delete_all_bt delete_select_bt error_view fragment_favorite_lv lineView
		fragment_favorite_list_item: ~_cb ~_img ~_subtitle ~_title
		fragment_language: activity_select_lang_lv ~_topview
		fragment_news: error_view ~_content ~_indicator ~_pager ~_topview
		fragment_news_list: activity_home_listview activity_home_pullrefreshview error_view
		fragment_newslist_flashview: flashview
		fragment_newslist_lv_item: ~_clock ~_cover ~_time ~_time_tv ~_title
		fragment_radio: aodio_progress error_view img_down img_fav media_progress network paly_btn paly_progressbar
			radio_content radio_topview txt_alltime txt_currenttime type wifi
		fragment_search: error_view ~_btn ~_edit_search ~_lv_keys ~_topview keyboard_view
		fragment_search_lv_item: ~_title
		fragment_user: fragment_setting_topview fragment_setting_view_01 fragment_setting_view_02
			fragment_setting_view_03 fragment_setting_view_04 fragment_setting_view_05
		guide_view: enter_image_button
		layout_flashview: flash_img flash_title
		loading_layout: dialog_view img tipTextView
		menu: ~_listview
		menu_row_item: menu_icon menu_text
		mini_player_panel_new: mini_player_list mini_player_next mini_player_play mini_player_playSeekBar
			mini_player_pre mini_player_progressbar mini_player_subtitle mini_player_title
		notification_for_uyghur: mini_player_play next notification_title pre text
		pop_news_view: pop_news pop_news_close pop_news_image pop_news_msg pop_news_title toast_img
		popup_view_calendar: error_view fragment_choose_calendar fragment_choose_calendar_btn_cancel
			fragment_choose_calendar_btn_hide fragment_choose_calendar_btn_ok fragment_choose_calendar_content
			fragment_choose_calendar_next fragment_choose_calendar_pre fragment_choose_calendar_title
		popup_view_calendar_day_of_mouth: textView1
		popup_view_calendar_day_of_week: textView1
		popup_view_newsview: font_size_mnus font_size_plus popup_fav ~_content popup_wechat popup_wechat_timeline
		popup_view_novel: error_view fragment_choose_novel fragment_choose_novel_btn_cancel
			fragment_choose_novel_btn_hide fragment_choose_novel_btn_ok fragment_choose_novel_content
			fragment_choose_novel_next fragment_choose_novel_pre fragment_choose_novel_title
		popup_view_novel_lv_item: popup_novel_cb textView1
		radio_item: img text
		refresh_footer: pull_to_load_image pull_to_load_progress pull_to_load_text
		refresh_header: pull_to_refresh_image pull_to_refresh_progress pull_to_refresh_text pull_to_refresh_updated_at
		toast: ~_img tvToust
		top: ~_img_left ~_img_left_rip ~_img_right ~_img_right_rip ~_rel_view ~_tv_title
		""";

	@Test
	public void layoutsHoldTheIdsTheirCodeLooksUp() throws Exception {
		// A plain activity is enough as a context for inflating.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Collected as layout/id pairs, so one run reports every gap rather than stopping at the
		// first.
		List<String> missing = new ArrayList<>();
		// The table starts with a layout word, so root is set before any id is checked.
		String layout = null;
		View root = null;
		// Splitting on any whitespace lets indented continuation lines add more ids to the layout
		// above them.
		for (String word : LAYOUTS.trim().split("\\s+")) {
			if (word.endsWith(":")) {
				// The colon is dropped to get the layout's resource name.
				layout = word.substring(0, word.length() - 1);
				// attached to a parent, as a <merge> root must be
				root = LayoutInflater.from(activity).inflate(R.layout.class.getField(layout).getInt(null),
						new FrameLayout(activity), true);
			} else if (root.findViewById(R.id.class.getField(word.replace("~", layout)).getInt(null)) == null) {
				// The pair is recorded after ~ has been replaced: ~_topview under activity_about
				// is looked up as activity_about_topview.
				missing.add(layout + "/" + word);
			}
		}
		// The message lists every missing pair.
		assertTrue("missing: " + missing, missing.isEmpty());
	}
}
