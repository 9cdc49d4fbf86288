/*
 * Opens the blood pressure screen for the day the COPD record fragment currently shows, passing
 * currentDate as the "date" extra.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.BloodPressureAcitvity;

class OpenBloodPressureListener implements View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	OpenBloodPressureListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.context3, BloodPressureAcitvity.class);
		i.putExtra("date", this.fragment.currentDate);
		// Request code 110 keeps this result apart from the heart rate (109), blood sugar (111),
		// oxygen (103) and attack (102) screens this fragment also starts.
		this.fragment.startActivityForResult(i, 110);
	}

}
