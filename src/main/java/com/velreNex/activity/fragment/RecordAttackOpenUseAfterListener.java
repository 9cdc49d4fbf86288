/*
 * Opens UseMedicineAfterActivity with the fragment's useAfterState under the "state" extra, asking
 * for a result with request code 3, distinct from the medicine (1) and reason (2) screens.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.UseMedicineAfterActivity;

class RecordAttackOpenUseAfterListener implements View.OnClickListener {
	final RecordAttackFragment_new fragment;

	RecordAttackOpenUseAfterListener(RecordAttackFragment_new fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.getActivity(), UseMedicineAfterActivity.class);
		i.putExtra("state", this.fragment.useAfterState);
		this.fragment.startActivityForResult(i, 3);
	}
}
