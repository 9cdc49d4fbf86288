package com.velreNex.activity.fragment;

import android.view.View;

/**
 * The click touches only calendarFragment. No data is loaded here.
 */
class RecordCOPDBloodListener implements View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	RecordCOPDBloodListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 回到当前日期
	 */
	@Override
	public void onClick(View v) {
		//回到当前日期
		this.fragment.calendarFragment.resetToToday();
	}
}
