/*
 * Saves "inhospital" as 0 through the COPD fragment, then disables the not-in-hospital button so
 * it cannot trigger the save again.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class SetInHospitalNoListener implements android.view.View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	SetInHospitalNoListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.saveInHospitalStatus("inhospital", 0);
		this.fragment.rbNoInHospital.setEnabled(false);
	}
}
