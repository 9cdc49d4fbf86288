/*
 * Reloads data for the COPD fragment's current date by calling loadDiary and then loadDayDiary,
 * both with the same date.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class RecordCOPDRefreshListener implements View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;
	
	RecordCOPDRefreshListener(RecordCOPDDiseaseFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		this.fragment.loadDiary(this.fragment.currentDate);
		this.fragment.loadDayDiary(this.fragment.currentDate);
	}
}
