package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class RecordDiseaseHeaderListener extends HeaderView.HeaderClickListener {

	RecordDiseaseHeaderListener(final RecordDiseaseActivity activity) {
		this.activity = activity;
	}

	final RecordDiseaseActivity activity;

	/**
	 * Back finishes the page whichever tab is current, then placeholder runs.
	 */
	@Override
	public void onBackClick(final View areaView) {
		if (activity.viewPager.getCurrentItem() == 1) {
			activity.finish();

		} else {
			activity.finish();
		}
		activity.placeholder();
	}

	/**
	 * The right header button does nothing on this page.
	 */
	@Override
	public void onRightClick(final View areaView) {

	}

	@Override
	public void onTabSelected(final int i) {
		// pageIndex is set before placeholder runs.
		activity.pageIndex = i;
		activity.viewPager.setCurrentItem(i);
		activity.placeholder();
	}
}
