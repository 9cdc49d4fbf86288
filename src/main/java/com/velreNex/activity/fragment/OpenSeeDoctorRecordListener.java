/*
 * Opens SeeDoctorRecordActivity from the COPD record fragment with no extras and with
 * startActivity, so nothing is returned to the fragment.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.SeeDoctorRecordActivity;

class OpenSeeDoctorRecordListener implements View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	OpenSeeDoctorRecordListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.context3, SeeDoctorRecordActivity.class);
		this.fragment.startActivity(i);
	}
}
