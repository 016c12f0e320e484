/*
 * Bottom popup with a month calendar grid where the user picks past days of a channel to play. The
 * month buttons move the Calendar shared with CalendarAdapter, then updateTitle rebuilds the title
 * and grid. Cancel empties the adapter's selection. OK dismisses the popup, then either shows a
 * mobile-network confirmation or calls submitSelection, which turns each selected day into a Song
 * for the channel and plays the list. requestProgramInfo starts a second path through
 * ProgramInfoCallback and infoHandler that also ends in submitSelection.
 */
package com.dorrorel.a;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrorel.dialog.ConfirmDialog;
import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.NetworkUtil;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.UyCNRApplication;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.fragment.ChooseFragment;
import com.dorrorel.uycnr.item.ChannelItem;
import com.dorrorel.uycnr.item.InfoProgram;
import com.dorrorel.uycnr.item.Song;
import com.lidroid.xutils.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期框
 * 
 */
public class DatePopupWindow extends PopupWindow implements View.OnClickListener {
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_FIRST = 1;
	public static final int TYPE_SECOND = 2;

	private Activity activity;
	int channelId;
	private final TextView titleView;
	private final Calendar calendar;
	String playUrl = null;
	String shareUrl;
	private final CalendarAdapter adapter;
	private final GridView gridView;
	/**
	 * Package-visible because PopupTouchListener reads its top edge.
	 */
	final View calendarContent;
	private final ErrorView errorView;
	String pendingText;
	private final ChannelItem channel;
	/**
	 * Set when OK is tapped so WifiConfirmListener can write the preference after the dialog.
	 */
	SharedPreferences.Editor preferencesEditor;
	/**
	 * The value comes from ApiUrls.getLanguageType, and submitSelection compares it with 1, 2 and 3.
	 */
	private int dateType;// 决定日期字符串的书写格式（1、2、3）
	private ChooseFragment chooseFragment;
	private View contentView;

	public DatePopupWindow(Activity context, ChannelItem channel,
			ChooseFragment chooseFragment) {
		super(context);
		this.chooseFragment = chooseFragment;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_view_calendar, null);
		this.activity = context;
		// Read once here; it picks which CalendarDay date string submitSelection stores.
		dateType = ApiUrls.getLanguageType(context);
		this.channel = channel;

		calendarContent = contentView
				.findViewById(R.id.fragment_choose_calendar_content);
		errorView = (ErrorView) contentView.findViewById(R.id.error_view);
		contentView.findViewById(R.id.fragment_choose_calendar_pre)
				.setOnClickListener(this);
		contentView.findViewById(R.id.fragment_choose_calendar_next)
				.setOnClickListener(this);
		contentView.findViewById(R.id.fragment_choose_calendar_btn_hide)
				.setOnClickListener(this);
		contentView.findViewById(R.id.fragment_choose_calendar_btn_cancel)
				.setOnClickListener(this);
		contentView.findViewById(R.id.fragment_choose_calendar_btn_ok)
				.setOnClickListener(this);
		titleView = (TextView) contentView
				.findViewById(R.id.fragment_choose_calendar_title);
		gridView = (GridView) contentView
				.findViewById(R.id.fragment_choose_calendar);
		gridView.setSelector(R.color.transparent);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimationPreview);
		// Translucent black (alpha 0xb0) behind the popup content.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		contentView.setOnTouchListener(new PopupTouchListener(this));
		// The same Calendar instance goes to the adapter, which resets it to the 1st; month moves
		// on this object are what fillDays reads.
		calendar = Calendar.getInstance();
		adapter = new CalendarAdapter(context, calendar);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(adapter);
		// Must come after the adapter is created, since updateTitle ends in refreshGrid, which
		// uses the adapter.
		updateTitle();

	}

	private static final int MAX_HEIGHT = 200;

	private static final int MIN_HEIGHT = 120;
	private int pageOffset = 0;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fragment_choose_calendar_pre:
				previousMonth();
				break;
			case R.id.fragment_choose_calendar_next:
				nextMonth();
				break;
			case R.id.fragment_choose_calendar_btn_hide:
				dismiss();
				break;
			case R.id.fragment_choose_calendar_btn_cancel:
				// Clears the adapter's own list, then redraws every cell as unselected.
				adapter.getSelectedDays().clear();
				adapter.notifyDataSetChanged();
				break;
			case R.id.fragment_choose_calendar_btn_ok:
				// The popup closes before any dialog or playback, whichever branch follows.
				dismiss();
				SharedPreferences mySharedPreferences = activity.getSharedPreferences("Radio", Activity.MODE_PRIVATE);
				// Defaults to true, so the warning appears on network type 2 or 3 until the user
				// confirms it once.
				boolean isWifi = mySharedPreferences.getBoolean("isWifi", true);
				preferencesEditor = mySharedPreferences.edit();
				int networkType = NetworkUtil.getNetworkType(activity);
				if (isWifi) {
					if (networkType == 2 || networkType == 3) {
						showWifiWarning();
					} else {
						submitSelection();
					}
				} else {

					submitSelection();
				}

				break;

		}
	}

	InfoProgram programInfo;

	/**
	 * 显示wifi提醒
	 */
	private void showWifiWarning() {
		// The dialog can't be cancelled; only its yes choice goes on to submit.
		ConfirmDialog dialog = new ConfirmDialog(activity,
				new WifiConfirmListener(this));
		dialog.setMessageText(activity.getResources().getString(R.string.wifimsg));
		dialog.setCancelable(false);
		dialog.show();
	}

	ArrayList<CalendarDay> selectedDays;
	String dateText;

	/**
	 * 提交选中的信息
	 */
	final void submitSelection() {
		// The adapter's live list; with nothing selected, an empty song list is still passed to
		// playSongs.
		selectedDays = adapter.getSelectedDays();
		ArrayList<Song> songList = new ArrayList<Song>();
		for (int i = 0, len = selectedDays.size(); i < len; i++) {
			Log.e("i", i + "");
			CalendarDay calendarDay = selectedDays.get(i);
			Log.e("item_name", channel.getId() + "");
			Song song = new Song();
			song.setName(channel.getName());
			song.setCid(channel.getId());

			// For a dateType other than 1, 2 or 3, no date text is set on the song.
			if (dateType == 1) {
				song.setDate(calendarDay.getArabicScriptDate());
				LogUtils.log(" song.setDate:" + calendarDay.getArabicScriptDate());
			} else if (dateType == 2) {
				song.setDate(calendarDay.getLatinScriptDate());
			} else if (dateType == 3) {
				song.setDate(calendarDay.getCyrillicScriptDate());
			}
			// The numeric date key is set whatever the dateType.
			song.setDay(calendarDay.getDateKey());
			song.setLive(false);
			song.setStatus(1);
			song.setOnlyId(false);
			songList.add(song);
		}
		try {
			// Playback starts at index 0, the first day in selection order; any exception from
			// playback or the mini player refresh is caught and printed.
			UyCNRApplication.getInstance().getMusicService().playSongs(songList, 0);
			chooseFragment.miniPlayer.InitAllViewInform();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 选取的日期
	 */
	private String getDateText() {
		ArrayList<CalendarDay> selectedDays = adapter.getSelectedDays();
		for (int i = 0, len = selectedDays.size(); i < len; i++) {
			Log.e("i", i + "");
			CalendarDay calendarDay = selectedDays.get(i);
		}
		return dateText;

	}

	Handler infoHandler = new ProgramInfoHandler(this);



	/**
	 * 请求节目信息
	 */
	private void requestProgramInfo() {
		HttpUtils httpUtils = new HttpUtils();
		// The URL is built from the language type, the channel id and getDateText.
		channelId = channel.getId();
		Log.e("path", ApiUrls.getProgramInfoUrl(activity, dateType, channelId, getDateText()));
		httpUtils.send(ApiUrls.getRequestMethod(), ApiUrls
				.getProgramInfoUrl(activity, dateType, channelId, getDateText()),
				new ProgramInfoCallback(this));

	}

	// 减少一个月，从当年1月份到上一年12月份的转换。
	private void previousMonth() {
		// At January this jumps to December of the previous year, day 1. Otherwise only the month
		// changes; the day is already 1 from the adapter's constructor, so no shorter month
		// overflows.
		if (calendar.get(Calendar.MONTH) == calendar
				.getActualMinimum(Calendar.MONTH)) {
			calendar.set((calendar.get(Calendar.YEAR) - 1),
					calendar.getActualMaximum(Calendar.MONTH), 1);
		} else {
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
		}
		updateTitle();
	}

	// 增加一个月。一年有12个月，第12个月的下一个月，变为第2年的第1个月
	private void nextMonth() {
		// At December this jumps to January of the next year, day 1; otherwise the month goes up
		// by one with the day still 1.
		if (calendar.get(Calendar.MONTH) == calendar
				.getActualMaximum(Calendar.MONTH)) {
			calendar.set((calendar.get(Calendar.YEAR) + 1),
					calendar.getActualMinimum(Calendar.MONTH), 1);
		} else {
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
		}
		updateTitle();
	}

	/**
	 * 更新控件显示的日期（文字表述）
	 */
	private void updateTitle() {
		if (titleView != null) {
			// The title gets the year and the 1-based month, and the grid is rebuilt right after,
			// so every month change refreshes both.
			titleView.setText(activity.getString(
							R.string.fragment_choose_calendar_title, calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH) + 1));
			refreshGrid();
		}

	}

	/**
	 * 更新日期列表
	 */
	public void refreshGrid() {
		adapter.fillDays();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 显示在屏幕底部
	 * 
	 * @param view
	 */
	public void showAtBottom(View view) {
		// Uses the window of the given view; the width already fills the parent from the
		// constructor.
		showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}


	private void showError() {
		calendarContent.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.VISIBLE);
	}

	private void showContent() {
		calendarContent.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		// Showing the content again also rebuilds the title and grid.
		updateTitle();
	}
}
