/*
 * Opens PossibleReasonActivity with the COPD attack fragment's current reasons list as the
 * "reasons" parcelable extra, asking for a result with request code 2.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.PossibleReasonActivity;

class RecordCOPDOpenReasonListener implements View.OnClickListener {

	final RecordCOPDAttackFragment fragment;

	RecordCOPDOpenReasonListener(RecordCOPDAttackFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 背景(疑似诱因)
	 */
	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.getActivity(), PossibleReasonActivity.class);
		// The list's items must be Parcelable, since putParcelableArrayListExtra writes them into
		// the Intent.
		i.putParcelableArrayListExtra("reasons", fragment.reasons);
		this.fragment.startActivityForResult(i, 2);
	}
	
}
