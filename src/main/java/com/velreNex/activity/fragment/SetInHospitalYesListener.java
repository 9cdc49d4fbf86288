/*
 * Saves "inhospital" as 1 through the COPD fragment, then disables the in-hospital button so it
 * cannot trigger the save again.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class SetInHospitalYesListener implements android.view.View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	SetInHospitalYesListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.saveInHospitalStatus("inhospital", 1);
		this.fragment.rbInHospital.setEnabled(false);
	}
}
