/*
 * Finishes the patient data correction screen when its header reports a click, leaving without
 * saving any edits.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class PatientCorrectDataBackListener extends HeaderView.HeaderClickListener {

	final PatientCorrectDataActivity activity;

	PatientCorrectDataBackListener(PatientCorrectDataActivity patientCorrectDataActivity) {
		activity = patientCorrectDataActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
