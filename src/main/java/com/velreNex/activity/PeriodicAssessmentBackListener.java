/*
 * Finishes the periodic assessment screen when its header reports a click, returning the user to
 * the previous screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class PeriodicAssessmentBackListener extends HeaderView.HeaderClickListener {

	final PeriodicAssessmentActivity activity;

	PeriodicAssessmentBackListener(PeriodicAssessmentActivity periodicAssessmentActivity) {
		activity = periodicAssessmentActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
