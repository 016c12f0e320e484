package com.dorrorel.uycnr;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Each layout the code inflates holds the ids its users look up in it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourcesTest extends AppTestBase {
	static final String[] LAYOUTS = {
		"activity_about: activity_about_topview activity_about_view_01 main",
		"activity_about_app: activity_about_app_text activity_about_topview",
		"activity_favorite: activity_favorite_indicator activity_favorite_pager activity_favorite_topview",
		"activity_feedback: activity_feedback_btn_error activity_feedback_btn_opinion activity_feedback_btn_other"
				+ " activity_feedback_topview feedback_text_linear fragment_feedback_tel fragment_feedback_tel_ed"
				+ " fragment_feedback_text fragment_feedback_text_ed keyboard_view",
		"activity_main: main",
		"activity_msg: btn_cancel",
		"activity_newsview: activity_view_topview error_view webview webview_other",
		"activity_onlinehelp: activity_onlinehelp_topview activity_onlinehelp_webView error_view",
		"activity_player: activity_player_alltime activity_player_aodio_progress activity_player_currenttime"
				+ " activity_player_media_progress activity_player_play_btn activity_player_play_progressbar"
				+ " activity_player_title activity_player_topview img_down img_fav",
		"activity_playlist: activity_play_list_lv activity_playlist_topview error_view",
		"activity_playlist_list_item: activity_playlist_item_img activity_playlist_item_subtitle activity_playlist_item_title",
		"activity_searchlist: activity_search_list_lv activity_search_pullrefreshview activity_search_topview error_view",
		"activity_searchlist_list_item: activity_playlist_item_title",
		"activity_select_lang: activity_select_lang_lv activity_select_lang_topview",
		"activity_select_lang_lv_item: activity_select_lang_list_item_img activity_select_lang_list_item_title",
		"activity_splash: btn_uey btn_uly btn_usy splash_image",
		"activity_view_pager_demo: ll viewpager",
		"dialog_confrim_otherlanguage: dialog_text dialogcontext txt_confrim_no txt_confrim_title txt_confrim_yes",
		"dialog_confrim_otherlanguage_text: dialog_text dialogcontext txt_confrim_no txt_confrim_title txt_confrim_yes",
		"dialog_font_size: dialogcontext font_size_sb txt_confrim_no txt_confrim_title txt_confrim_yes",
		"dialog_light: dialogcontext fragment_uset_fontsize_tv_normal light_sb txt_confrim_no txt_confrim_title txt_confrim_yes",
		"dialog_share: btn_cancel popup_wechat popup_wechat_timeline txt_confrim_title",
		"error_view_layout: error_image error_progressbar error_retry error_subtitle error_title",
		"fragment_choose: error_view fragment_choose_grid fragment_choose_topview mini_player",
		"fragment_choose_grid_item: fragment_choose_img_cover fragment_choose_tv_title",
		"fragment_favorite_list: bitwenButton delete_all_bt delete_select_bt error_view fragment_favorite_lv lineView",
		"fragment_favorite_list_item: fragment_favorite_list_item_cb fragment_favorite_list_item_img"
				+ " fragment_favorite_list_item_subtitle fragment_favorite_list_item_title",
		"fragment_language: activity_select_lang_lv fragment_language_topview",
		"fragment_news: error_view fragment_news_content fragment_news_indicator fragment_news_pager fragment_news_topview",
		"fragment_news_list: activity_home_listview activity_home_pullrefreshview error_view",
		"fragment_newslist_flashview: flashview",
		"fragment_newslist_lv_item: fragment_newslist_lv_item_clock fragment_newslist_lv_item_cover"
				+ " fragment_newslist_lv_item_time fragment_newslist_lv_item_time_tv fragment_newslist_lv_item_title",
		"fragment_radio: aodio_progress error_view img_down img_fav media_progress network paly_btn paly_progressbar"
				+ " radio_content radio_topview txt_alltime txt_currenttime type wifi",
		"fragment_search: error_view fragment_search_btn fragment_search_edit_search fragment_search_lv_keys"
				+ " fragment_search_topview keyboard_view",
		"fragment_search_lv_item: fragment_search_lv_item_title",
		"fragment_user: fragment_setting_topview fragment_setting_view_01 fragment_setting_view_02"
				+ " fragment_setting_view_03 fragment_setting_view_04 fragment_setting_view_05",
		"guide_view: enter_image_button",
		"layout_flashview: flash_img flash_title",
		"loading_layout: dialog_view img tipTextView",
		"menu: menu_listview",
		"menu_row_item: menu_icon menu_text",
		"mini_player_panel_new: mini_player_list mini_player_next mini_player_play mini_player_playSeekBar"
				+ " mini_player_pre mini_player_progressbar mini_player_subtitle mini_player_title",
		"notification_for_uyghur: mini_player_play next notification_title pre text",
		"pop_news_view: pop_news pop_news_close pop_news_image pop_news_msg pop_news_title toast_img",
		"popup_view_calendar: error_view fragment_choose_calendar fragment_choose_calendar_btn_cancel"
				+ " fragment_choose_calendar_btn_hide fragment_choose_calendar_btn_ok fragment_choose_calendar_content"
				+ " fragment_choose_calendar_next fragment_choose_calendar_pre fragment_choose_calendar_title",
		"popup_view_calendar_day_of_mouth: textView1",
		"popup_view_calendar_day_of_week: textView1",
		"popup_view_newsview: font_size_mnus font_size_plus popup_fav popup_view_newsview_content popup_wechat"
				+ " popup_wechat_timeline",
		"popup_view_novel: error_view fragment_choose_novel fragment_choose_novel_btn_cancel fragment_choose_novel_btn_hide"
				+ " fragment_choose_novel_btn_ok fragment_choose_novel_content fragment_choose_novel_next"
				+ " fragment_choose_novel_pre fragment_choose_novel_title",
		"popup_view_novel_lv_item: popup_novel_cb textView1",
		"radio_item: img text",
		"refresh_footer: pull_to_load_image pull_to_load_progress pull_to_load_text",
		"refresh_header: pull_to_refresh_image pull_to_refresh_progress pull_to_refresh_text pull_to_refresh_updated_at",
		"toast: toast_img tvToust",
		"top: top_img_left top_img_left_rip top_img_right top_img_right_rip top_rel_view top_tv_title",
	};

	@Test
	public void layoutsHoldTheIdsTheirCodeLooksUp() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> missing = new ArrayList<>();
		for (String row : LAYOUTS) {
			String[] parts = row.split(": ");
			// attached to a parent, as a <merge> root must be
			View root = LayoutInflater.from(activity).inflate(R.layout.class.getField(parts[0]).getInt(null),
					new FrameLayout(activity), true);
			for (String id : parts[1].split(" "))
				if (root.findViewById(R.id.class.getField(id).getInt(null)) == null) missing.add(parts[0] + "/" + id);
		}
		assertTrue("missing: " + missing, missing.isEmpty());
	}
}
