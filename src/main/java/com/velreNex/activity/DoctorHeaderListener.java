/*
 * Only the left header button is overridden. It closes the doctor list screen without setting a
 * result.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyDoctorActivity
 */
class DoctorHeaderListener extends HeaderView.HeaderClickListener {

	final MyDoctorActivity activity;

	DoctorHeaderListener(MyDoctorActivity myDoctorActivity) {
		this.activity = myDoctorActivity;
	}

	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}

}
