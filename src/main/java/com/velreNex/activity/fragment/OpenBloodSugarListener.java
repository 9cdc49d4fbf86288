/*
 * Opens the blood sugar screen for the COPD fragment's current day, passing currentDate under the
 * "date" extra.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.BloodSugarActivity;

class OpenBloodSugarListener implements View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	OpenBloodSugarListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.context3, BloodSugarActivity.class);
		i.putExtra("date", this.fragment.currentDate);
		// Request code 111 marks the returned result as the blood sugar one, distinct from 110 for
		// blood pressure and 109 for heart rate.
		this.fragment.startActivityForResult(i, 111);
	}
}
