/*
 * Authorized click handler shared by the submit button and the date-time view of the COPD attack
 * fragment; it picks the action from the clicked view's id.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.view.View;

import com.velreNex.R;
import com.velreNex.auth.AuthOnClickListener;

/**
 * 保存
 */
class RecordCOPDAttackClickListener extends AuthOnClickListener {
	final RecordCOPDAttackFragment fragment;

	RecordCOPDAttackClickListener(RecordCOPDAttackFragment fragment,
			Context context) {
		super(context);
		this.fragment = fragment;
	}

	/**
	 * 提交保存
	 */
	@Override
	public void onAuthorizedClick(View view) {
		if (view.getId() == R.id.submit_btn) {
			// Submitting is left to the fragment's submitRecord.
			fragment.submitRecord();
		} else if (view.getId() == R.id.datetime_tv) {
			// The picker is tied to datetimeView, which receives the chosen time.
			fragment.showTimePicker(fragment.datetimeView);
		}
	}
}
