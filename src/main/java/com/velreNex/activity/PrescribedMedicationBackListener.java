/*
 * Finishes the prescribed medication list screen when its header reports a click, returning the
 * user to the previous screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class PrescribedMedicationBackListener extends HeaderView.HeaderClickListener {

	final PrescribedMedicationListActivity activity;

	PrescribedMedicationBackListener(PrescribedMedicationListActivity prescribedMedicationListActivity) {
		activity = prescribedMedicationListActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
