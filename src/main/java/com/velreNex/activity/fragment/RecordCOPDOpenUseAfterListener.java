/*
 * Opens UseMedicineAfterActivity with the COPD attack fragment's useAfterState under the "state"
 * extra, asking for a result with request code 3, apart from the medicine (1) and reason (2)
 * screens.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.UseMedicineAfterActivity;

class RecordCOPDOpenUseAfterListener implements View.OnClickListener {
	final RecordCOPDAttackFragment fragment;

	RecordCOPDOpenUseAfterListener(RecordCOPDAttackFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 症状
	 */
	@Override
	public void onClick(View view) {
		Intent i = new Intent(fragment.getActivity(), UseMedicineAfterActivity.class);
		i.putExtra("state", fragment.useAfterState);
		this.fragment.startActivityForResult(i, 3);
	}
	
}
