/*
 * Handles only the left header button of the doctor detail screen, where it finishes the activity.
 * Other buttons keep the base listener's behavior.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyDoctorDetialActivity
 */
class DoctorDetailHeaderListener extends HeaderView.HeaderClickListener {

	final MyDoctorDetialActivity activity;

	DoctorDetailHeaderListener(MyDoctorDetialActivity myDoctorDetialActivity) {
		this.activity = myDoctorDetialActivity;
	}

	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}

}
