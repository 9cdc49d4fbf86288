/*
 * Opens MyAcuteMedicineActivity from the COPD attack fragment's host activity, asking for a result
 * with request code 1, apart from the reason (2) and after-use (3) screens.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.MyAcuteMedicineActivity;

class RecordCOPDOpenAcuteMedicineListener implements View.OnClickListener {
	final RecordCOPDAttackFragment fragment;

	RecordCOPDOpenAcuteMedicineListener(RecordCOPDAttackFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 药物
	 */
	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.getActivity(), MyAcuteMedicineActivity.class);
		this.fragment.startActivityForResult(i, 1);
	}
}
