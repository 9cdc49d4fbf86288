/*
 * Pager listener for MainActivity that keeps the static tabBar in step with the selected page.
 * Each time page 2 is selected it attaches a new CalendarDateListener built from this listener, so
 * calendar date changes update textView and currentYearMonth.
 */
package com.velreNex.activity;

import android.widget.TextView;

import com.applibs.widget.LazyViewPager;

class PageChangeListener implements LazyViewPager.OnPageChangeListener {
	final MainActivity activity;
	final TextView textView;
	
	PageChangeListener(MainActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public void onPageScrolled(int index, float offset, int offsetValue) {
	}

	@Override
	public void onPageSelected(int index) {
		MainActivity.tabBar.selectTab(index);

		switch (index) {
			case 2:

				activity.recordFragment.calendarFragment.setDateListener(new CalendarDateListener(this));
				break;

		}
	}

	@Override
	public void onPageScrollStateChanged(int index) {
	}
}
