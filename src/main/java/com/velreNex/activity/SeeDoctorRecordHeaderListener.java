/*
 * Closes SeeDoctorRecordActivity when the header's left button is pressed, with no confirmation,
 * no result set and nothing saved first.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class SeeDoctorRecordHeaderListener extends HeaderView.HeaderClickListener {
	final SeeDoctorRecordActivity seeDoctorRecordActivity;
	SeeDoctorRecordHeaderListener(SeeDoctorRecordActivity seeDoctorRecordActivity){
		this.seeDoctorRecordActivity=seeDoctorRecordActivity;
	}
	@Override
	public void onLeftClick(View v) {
			seeDoctorRecordActivity.finish();
	}

}
