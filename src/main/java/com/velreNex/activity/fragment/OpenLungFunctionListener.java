/*
 * Opens the lung function screen for the COPD fragment's current date and also sends the extra
 * "from" with value 1.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.LungFucationActivity;

class OpenLungFunctionListener implements View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	OpenLungFunctionListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.context3, LungFucationActivity.class);
		i.putExtra("date", this.fragment.currentDate);
		i.putExtra("from", 1);
		// Uses startActivity, unlike the blood pressure, sugar and heart rate listeners, so no
		// result comes back to the fragment.
		this.fragment.startActivity(i);
	}
}
