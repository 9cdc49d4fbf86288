/*
 * Runnable that aligns the fragment's calendar to the week start and then rebuilds the main
 * calendar view from it.
 */
package com.velreNex.activity.fragment;

class RecordCalendarRefreshTask implements Runnable {
	final RecordCalendarFragment fragment;

	RecordCalendarRefreshTask(RecordCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.alignToWeekStart();
		fragment.setupCalendarView(this.fragment.calendarMain);
	}
}
