/*
 * Header listener for the medication page. The back button finishes the activity, and other header
 * events keep the base behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class RightMedicationHeaderListener extends HeaderView.HeaderClickListener {

	RightMedicationHeaderListener(final RightMedicationActivity activity) {
		this.activity = activity;
	}

	final RightMedicationActivity activity;

	@Override
	public void onBackClick(final View areaView) {
		activity.finish();
	}
}
