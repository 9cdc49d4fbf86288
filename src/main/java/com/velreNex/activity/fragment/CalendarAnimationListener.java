package com.velreNex.activity.fragment;

import android.view.animation.Animation;

/**
 * Rebuilds the month grids around the newly shown month once a flip animation ends.
 */
class CalendarAnimationListener implements Animation.AnimationListener {
	final RecordCalendarFragment fragment;

	CalendarAnimationListener(RecordCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.refreshGrids();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
