/*
 * Opens RecordAttackActivity from the disease record fragment under request code 102; unlike the
 * COPD version, no "date" extra is sent, so the screen gets no day from here.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.RecordAttackActivity;

class OpenRecordAttackFromDiseaseListener implements View.OnClickListener {
	final RecordDiseaseFragment fragment;

	OpenRecordAttackFromDiseaseListener(RecordDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.context, RecordAttackActivity.class);
		this.fragment.startActivityForResult(i, 102);
	}

}
