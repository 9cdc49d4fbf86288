/*
 * Keeps one process-wide selected date in a static field. The saved clone is unaffected by later
 * changes to the caller's Calendar.
 */
package com.velreNex.widget.calendar;

import java.util.Calendar;

/**
 * 记下日历中选中的日期，翻月后重建的月份格子仍标出该日
 */
public class CalendarHelper {
	private static Calendar selectedDate;

	public static void saveSelectedDate(Calendar date) {
		selectedDate = (Calendar) date.clone();
	}

	/** 未选过时为null */
	static Calendar getSelectedDate() {
		return selectedDate;
	}
}
