package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.widget.calendar.CalendarHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The calendar goes back to today and marks it, and today (from 0:00, a day already begun) is handed to the
 * fragment as the picked day, so the diary shows it too.
 */
class RecordCOPDBloodListener implements View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	RecordCOPDBloodListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 回到当前日期
	 */
	@Override
	public void onClick(View v) {
		//回到当前日期，日历也标出今天
		Calendar now = Calendar.getInstance();
		Calendar today = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		CalendarHelper.saveSelectedDate(today);
		this.fragment.calendarFragment.resetToToday();
		this.fragment.onDateSelected(today);
	}
}
