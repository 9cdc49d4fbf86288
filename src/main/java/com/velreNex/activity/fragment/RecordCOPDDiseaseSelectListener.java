/*
 * Hides the soft keyboard for the COPD fragment's host activity whenever the view this listener is
 * set on is clicked.
 */
package com.velreNex.activity.fragment;

import android.view.View;

/**
 *	点击隐藏键盘
 */
class RecordCOPDDiseaseSelectListener implements View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	RecordCOPDDiseaseSelectListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.hideKeyboard(this.fragment.getActivity());
	}
}
