package com.velreNex.activity;

import com.velreNex.activity.fragment.RecordCalendarFragment;

/**
 * Copies each new calendar date into the title text and into the activity's currentYearMonth.
 */
class CalendarDateListener implements RecordCalendarFragment.OnDateTextListener {
	final PageChangeListener pageListener;

	CalendarDateListener(PageChangeListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public void onDateText(String date) {
		pageListener.textView.setText(date);
		pageListener.activity.currentYearMonth = date;
	}
}
