/*
 * Opens the oxygen therapy screen for the COPD fragment's current day, passing currentDate as the
 * "date" extra.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.OxygenTherapyActivity;

class OpenOxygenTherapyListener implements View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	OpenOxygenTherapyListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.context3, OxygenTherapyActivity.class);
		i.putExtra("date", this.fragment.currentDate);
		// Request code 103 keeps this result apart from the other record screens the fragment
		// starts for a result.
		this.fragment.startActivityForResult(i, 103);
	}
}
