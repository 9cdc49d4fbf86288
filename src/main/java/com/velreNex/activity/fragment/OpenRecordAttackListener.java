/*
 * Opens RecordAttackActivity for the COPD fragment's current date, asking for a result with
 * request code 102, the same code the disease fragment's attack listener uses.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.RecordAttackActivity;

class OpenRecordAttackListener implements View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	OpenRecordAttackListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.context3, RecordAttackActivity.class);
		i.putExtra("date", this.fragment.currentDate);
		this.fragment.startActivityForResult(i, 102);
	}
}
