/*
 * Click listener that calls requestHospitals() again, using whatever startIndex and pullType the
 * activity currently holds.
 */
package com.velreNex.activity;

import android.view.View;

/**
 * Requests the hospital list again on click.
 */
class SupportHospitalRetryClickListener implements View.OnClickListener {
	final SupportHospitalActivity activity;

	SupportHospitalRetryClickListener(SupportHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.requestHospitals();
	}
}
