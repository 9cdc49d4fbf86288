/*
 * Handles a click on the header of the add-doctor-record fragment by passing it to that fragment's
 * confirmExit, which decides how leaving is confirmed.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * 返回的对话框
 */
class AddDoctorRecordHeaderClickListener extends HeaderView.HeaderClickListener {
	final AddSeeDoctorRecordFragment fragment;

	AddDoctorRecordHeaderClickListener(AddSeeDoctorRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.confirmExit();
	}
}
