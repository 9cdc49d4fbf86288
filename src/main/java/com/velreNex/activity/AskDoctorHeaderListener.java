/*
 * On the header's back tap, returns the doctor selection to the caller: activity.doctors goes
 * under "doctor" and activity.doctorBeans under "dabs", with RESULT_OK. Leaving through this
 * button therefore always reports a result.
 */
package com.velreNex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velreNex.widget.HeaderView;

class AskDoctorHeaderListener extends HeaderView.HeaderClickListener {
	
	final CircleAskAnswerDoctorActivity activity;
	
	AskDoctorHeaderListener(CircleAskAnswerDoctorActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick(View v) {
		Intent data = new Intent();
		data.putExtra("doctor", activity.doctors);
		data.putExtra("dabs", activity.doctorBeans);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
