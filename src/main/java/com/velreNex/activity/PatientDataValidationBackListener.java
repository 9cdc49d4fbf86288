package com.velreNex.activity;

import android.view.View;

import com.velreNex.mode.FinishModel;
import com.velreNex.widget.HeaderView;

class PatientDataValidationBackListener extends HeaderView.HeaderClickListener {

	final PatientDataValidationActivity activity;

	PatientDataValidationBackListener(PatientDataValidationActivity patientDataValidationActivity) {
		activity = patientDataValidationActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		// A FinishModel with isSuccess true and finishCode 1 is posted on the EventBus before this
		// screen closes.
		FinishModel model = new FinishModel();
		model.isSuccess = true;
		model.finishCode = 1;
		de.greenrobot.event.EventBus.getDefault().post(model);
		activity.finish();
	}
}
