/*
 * Header callbacks for SupportHospitalActivity that override only the back action; every other
 * action keeps HeaderView.HeaderClickListener's behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Finishes the activity when back view is clicked.
 */
class SupportHospitalHeaderListener extends HeaderView.HeaderClickListener {
	final SupportHospitalActivity activity;

	SupportHospitalHeaderListener(SupportHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(final View backView) {
		activity.finish();
	}
}
