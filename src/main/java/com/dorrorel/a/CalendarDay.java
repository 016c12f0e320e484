/*
 * Value object for one calendar cell: day, 1-based month and year plus a disabled flag, with
 * equality and hash built from the date alone so lists of selected days match by date. It also
 * renders the date as script-specific text and as a compact numeric key; day 0 marks an empty
 * placeholder cell.
 */
package com.dorrorel.a;

/**
 * 日期实体类
 * 
 * 
 */
public class CalendarDay {
	private int day;
	private int month;
	private int year;
	private boolean disabled;// 如果为true表示日期的这一天已被禁用


	public CalendarDay(int day, int month, int year) {
		this.day = day;
		this.month = month;
		this.year = year;
	}
	public CalendarDay(int day, int month, int year, boolean disabled) {
		this.day = day;
		this.month = month;
		this.year = year;
		this.disabled = disabled;
	}






	public boolean isDisabled() {
		return disabled;
	}
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}


	public String getDisplayText() {
		// Placeholder cells carry day 0 and so render blank.
		if (day == 0)
			return "";
		else {
			return day+"";
		}
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}
	@Override
	public boolean equals(Object o) {
		// The disabled flag is not compared, so an enabled day and a disabled copy of the same
		// date are equal.
		if (this == o)
			return true;
		if (!(o instanceof CalendarDay)) {
			return false;
		}
		CalendarDay calendarDay = (CalendarDay) o;
		if (day != calendarDay.day)
			return false;
		if (month != calendarDay.month)
			return false;
		if (year != calendarDay.year)
			return false;
		else
			return true;
	}
	@Override
	public int hashCode() {
		// A 31-multiplier hash over the same three fields equals uses, keeping the two consistent.
		int result = day;
		result = 31 * result + month;
		result = 31 * result + year;
		return result;
	}


	// 阿拉伯字母
	public String getArabicScriptDate() {
		return year + "-يىلى " + month + "-ئاينىڭ " + day + "-كۈنى";
	}

	// 拉丁字母
	public String getLatinScriptDate() {
		return year + "-yili" + month + "-aynig" + day + "-kuni";
	}

	// 西里尔系列
	public String getCyrillicScriptDate() {
		return year + "-издәш" + month + "-издәш" + day + "-издәш";
	}
	/**
	 * 获取代表此日期的日期字符串，年-月-日，不足两位的补0</br> 例如2014年1月1日返回：20140101
	 */
	public String getDateKey() {
		// The year is space-padded to width 4, month and day zero-padded to 2; month 7, day 9
		// gives the year followed by 0709.
		return String.format("%1$4d%2$02d%3$02d", year, month, day);
	}

}
