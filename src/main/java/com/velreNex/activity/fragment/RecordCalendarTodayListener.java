/*
 * Resets both the displayed and the selected date to now, aligns to the week start and rebuilds
 * the main calendar view.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import java.util.Calendar;

class RecordCalendarTodayListener implements View.OnClickListener {
	final RecordCalendarFragment fragment;

	RecordCalendarTodayListener(RecordCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Two separate Calendar instances, so the displayed and the selected date never share one
		// mutable object.
		fragment.displayCalendar = Calendar.getInstance();
		fragment.selectedDate = Calendar.getInstance();
		fragment.alignToWeekStart();
		fragment.setupCalendarView(fragment.calendarMain);
	}
}
