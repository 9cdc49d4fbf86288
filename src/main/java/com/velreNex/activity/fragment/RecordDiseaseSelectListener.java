/*
 * Hides the soft keyboard for the disease fragment's host activity whenever the view this listener
 * is set on is clicked.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class RecordDiseaseSelectListener implements View.OnClickListener {

	final RecordDiseaseFragment fragment;

	RecordDiseaseSelectListener(RecordDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.hideKeyboard(RecordDiseaseSelectListener.this.fragment.getActivity());
	}
	
}
