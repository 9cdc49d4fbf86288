/*
 * Keeps the checked radio button disabled and all the others enabled, so the selected choice
 * cannot be pressed again.
 */
package com.velreNex.activity.fragment;

import android.widget.RadioGroup;

class HealthLogCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final CopdHealthLogFragment fragment;

	HealthLogCheckedChangeListener(CopdHealthLogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Every child is re-enabled first, which undoes the previous selection's disabled state
		// before the new one is disabled.
		for (int i = 0; i < group.getChildCount(); i++) {
			fragment.buttonGroup.getChildAt(i).setEnabled(true);
		}
		fragment.rootView.findViewById(checkedId).setEnabled(false);

	}

}
