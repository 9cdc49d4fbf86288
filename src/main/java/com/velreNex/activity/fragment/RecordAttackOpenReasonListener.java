/*
 * Opens PossibleReasonActivity with the fragment's current reasons list as the "reasons"
 * parcelable extra, asking for a result with request code 2.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.PossibleReasonActivity;

class RecordAttackOpenReasonListener implements View.OnClickListener {
	final RecordAttackFragment_new fragment;

	RecordAttackOpenReasonListener(RecordAttackFragment_new fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.getActivity(), PossibleReasonActivity.class);
		// fragment.reasons must hold Parcelable items, since putParcelableArrayListExtra writes
		// them into the Intent.
		i.putParcelableArrayListExtra("reasons", fragment.reasons);
		this.fragment.startActivityForResult(i, 2);

	}
}
