/*
 * Opens the heart rate screen for the COPD fragment's current day, passing currentDate as the
 * "date" extra.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.HeartRateActivity;

class OpenHeartRateListener implements View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	OpenHeartRateListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.context3, HeartRateActivity.class);
		i.putExtra("date", this.fragment.currentDate);
		// Request code 109 keeps this result apart from the blood pressure (110) and blood sugar
		// (111) screens.
		this.fragment.startActivityForResult(i, 109);
	}
}
