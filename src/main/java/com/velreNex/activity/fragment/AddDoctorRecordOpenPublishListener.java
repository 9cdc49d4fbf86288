/*
 * Opens DoctorRecordImagePublishActivity from the add-doctor-record fragment, building the Intent
 * from the fragment's context field.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.DoctorRecordImagePublishActivity;

class AddDoctorRecordOpenPublishListener implements View.OnClickListener {
	final AddSeeDoctorRecordFragment fragment;

	AddDoctorRecordOpenPublishListener(AddSeeDoctorRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(fragment.context, DoctorRecordImagePublishActivity.class);
		// Started with startActivity rather than for a result, so the fragment gets no
		// onActivityResult from this screen.
		this.fragment.startActivity(i);
	}
}
