package com.velreNex.activity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Keeps the log-type buttons and the pager in step: a checked button shows its page, a swiped page
 * checks its button.
 */
class CopdHealthLogTabListener extends ViewPager.SimpleOnPageChangeListener implements RadioGroup.OnCheckedChangeListener {

	final CopdHealthLogFragment fragment;
	final HealthRecordCheckedChangeListener enabler;

	CopdHealthLogTabListener(CopdHealthLogFragment fragment, View view) {
		this.fragment = fragment;
		enabler = new HealthRecordCheckedChangeListener(fragment, view);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		enabler.onCheckedChanged(group, checkedId);
		fragment.viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
	}

	@Override
	public void onPageSelected(int position) {
		fragment.buttonGroup.check(fragment.buttonGroup.getChildAt(position).getId());
	}
}
