/*
 * Feeds a GridView with a month calendar for picking past days: 7 weekday header cells followed by
 * 42 day cells, six weeks each starting on Sunday. fillDays rebuilds the day cells from the
 * Calendar it shares with its owner, which moves that Calendar between months before calling it.
 * getView paints each cell from the day list and from selectedDays. onItemClick toggles a day in
 * selectedDays and repaints the tapped cell directly. Because CalendarDay equality compares only
 * day, month and year, a selection made in one month still matches the fresh objects built when
 * the user comes back to it.
 */
package com.dorrorel.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorrorel.uycnr.R;
import com.dorrorel.view.UyTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	/**
	 * Days the user has tapped, kept across month changes; only enabled days are ever added, so
	 * the day-0 placeholders never land here.
	 */
	ArrayList<CalendarDay> selectedDays = new ArrayList<CalendarDay>(42);
	/**
	 * The 42 day cells of the shown month; grid position p maps to days.get(p - 7).
	 */
	ArrayList<CalendarDay> days = new ArrayList<CalendarDay>(42);
	Calendar calendar;
	Context context;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
	private String todayText = "";
	/**
	 * Today's date with a 1-based month, the same numbering fillDays uses, so the two can be
	 * compared directly.
	 */
	private int todayYear;
	private int todayMonth;
	private int todayDay;

	public CalendarAdapter(Context context, Calendar calendar) {
		this.calendar = calendar;
		this.context = context;
		// Pinning the date to the 1st makes DAY_OF_WEEK in fillDays report the weekday the month
		// starts on, and keeps month steps in DatePopupWindow from spilling into the following
		// month.
		calendar.set(Calendar.DATE, 1); // 设置成当月的1号
		todayText = dateFormat.format(new Date());
		// The "yyyy-M-d" text has no zero padding on month or day, which Integer.valueOf parses
		// the same either way.
		todayYear = Integer.valueOf(todayText.split("-")[0]);
		todayMonth = Integer.valueOf(todayText.split("-")[1]);
		todayDay = Integer.valueOf(todayText.split("-")[2]);
		fillDays();

	}

	@Override
	public int getCount() {
		// Always 7 header cells plus the 42 entries fillDays builds.
		return 49;
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	public int getPreviousMonth() {
		if (calendar.get(Calendar.MONTH) == calendar
				.getActualMinimum(Calendar.MONTH)) {
			calendar.set(Calendar.YEAR, calendar.get(Calendar.ERA));
		}
		int lastMonth = 0;
		// Months are 0-based: January (0) wraps to December (11), otherwise the month minus one,
		// e.g. March (2) gives February (1).
		if (calendar.get(Calendar.MONTH) == 0) {
			lastMonth = 11;
		} else {
			lastMonth = calendar.get(Calendar.MONTH) - 1;
		}
		return lastMonth;
	}

	public int getCurrentMonth() {
		return calendar.get(Calendar.MONTH);
	}

	/**
	 * Caches the text view of an inflated cell in its tag so recycled views skip findViewById.
	 */
	static final class ViewHolder {
		UyTextView textView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Positions 0 to 6 are the fixed Sunday-to-Saturday header row.
		if (position >= 0 && position < 7) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater
						.inflate(
								R.layout.popup_view_calendar_day_of_week, null);
				holder.textView = (UyTextView) convertView
						.findViewById(R.id.textView1);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (position == 0) {
				holder.textView.setText(R.string.sunday);
			} else if (position == 1) {
				holder.textView.setText(R.string.monday);
			} else if (position == 2) {
				holder.textView.setText(R.string.tuesday);
			} else if (position == 3) {
				holder.textView.setText(R.string.wednesday);
			} else if (position == 4) {
				holder.textView.setText(R.string.thursday);
			} else if (position == 5) {
				holder.textView.setText(R.string.friday);
			} else if (position == 6) {
				holder.textView.setText(R.string.saturday);
			}
		} else {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater
						.inflate(
								R.layout.popup_view_calendar_day_of_mouth, null);
				holder.textView = (UyTextView) convertView
						.findViewById(R.id.textView1);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Day cells sit after the 7 header cells, hence the offset.
			CalendarDay day = days.get(position - 7);

			// The disabled state wins over selection, so placeholders and days from today on
			// always look unselectable.
			if (day.isDisabled()) {// 如果disabled为true
				holder.textView.setTextColor(context.getResources().getColor(
						R.color.fragment_choose_calendar_cannot_select_text_color));
				holder.textView.setBackgroundResource(R.color.transparent);
			} else { // 如果disabled为false，先判断是否已被选中
				if (selectedDays.contains(day)) {
					holder.textView
							.setTextColor(context
									.getResources()
									.getColor(
											R.color.fragment_choose_calendar_selected_text_color));
					holder.textView
							.setBackgroundResource(R.drawable.fragment_choose_calendar_selected_bg);
				} else {
					holder.textView
							.setTextColor(context
									.getResources()
									.getColor(
											R.color.fragment_choose_calendar_normal_text_color));
					holder.textView
							.setBackgroundResource(R.drawable.date_number_background);
				}
			}
			// Placeholder cells have day 0 and show empty text.
			holder.textView.setText("" + day.getDisplayText());// 设置显示的日期
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header taps (0–6) are ignored. The tapped view is repainted here without
		// notifyDataSetChanged; the next full redraw gives the same look because getView reads
		// selectedDays.
		if (position < 0 || position >= 7) {
			CalendarDay day = days.get(position - 7);
			UyTextView textView = ((UyTextView) view.findViewById(R.id.textView1));
			if (!day.isDisabled()) { // 如果日期可选择
				// contains and remove rely on CalendarDay.equals, so a day is found even though
				// fillDays created a new object for it.
				if (selectedDays.contains(day)) {
					textView.setTextColor(context.getResources().getColor(
							R.color.fragment_choose_calendar_normal_text_color));
					textView.setBackgroundResource(R.drawable.date_number_background);
					selectedDays.remove(day); // 从已选择列表中移除
				} else {
					textView.setBackgroundResource(R.drawable.fragment_choose_calendar_selected_bg);
					textView.setTextColor(context.getResources().getColor(R.color.fragment_choose_calendar_selected_text_color));
					selectedDays.add(day); // 从已选择列表中添加

				}
			}
		}

	}

	public void fillDays() {
		days.clear(); // 先清空days
		int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 得到当月最大日期
		// Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4 and dayOffset 3; for a 31-day month
		// cells 0–2 are placeholders, 3–33 hold days 1 to 31, and 34–41 are placeholders.
		int dayOffset = calendar.get(Calendar.DAY_OF_WEEK) - 1; // 得到当月1号的星期偏移量
		int month = calendar.get(Calendar.MONTH) + 1; // 得到月份(1-12)
		int year = calendar.get(Calendar.YEAR);
		int day = 1;
		for (int i = 0; i < 42; i++) // 共6行
		{
			if (i < dayOffset) // 偏移量之前的日期，在当月上个月显示（disabled）
			{
				days.add(new CalendarDay(0, 0, 0, true));
			} else if (i < actualMaximum + dayOffset) // 1~结束日期，表示本月的日期
			{
				CalendarDay calendarDay = new CalendarDay(day, month, year);
				// Only days before today stay enabled: a later year, a later month of this year,
				// or a day on or after today in this month is disabled, so today itself can't be
				// picked.
				if (todayYear < year) {
					calendarDay.setDisabled(true);
				} else if (todayYear == year && todayMonth < month) {
					calendarDay.setDisabled(true);
				} else if (todayYear == year && todayMonth == month
						&& todayDay <= day) {
					calendarDay.setDisabled(true);
				}
				days.add(calendarDay);
				day++;
			} else // 超出部分，表示日期下月（disabled）
			{
				days.add(new CalendarDay(0, 0, 0, true));
			}
		}

	}

	/**
	 * 获取用户选择的日期
	 * 
	 * @return
	 */
	public ArrayList<CalendarDay> getSelectedDays() {
		// Returns the live list, not a copy; DatePopupWindow reads it for submission and clears it
		// in place for Cancel.
		return selectedDays;
	}

}
