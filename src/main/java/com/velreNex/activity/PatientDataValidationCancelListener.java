package com.velreNex.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the alert dialog given at construction when the bound view is clicked, leaving the
 * validation screen open and unchanged.
 */
class PatientDataValidationCancelListener implements View.OnClickListener {

	final PatientDataValidationActivity activity;
	final AlertDialog dialog;

	PatientDataValidationCancelListener(PatientDataValidationActivity patientDataValidationActivity, AlertDialog alertDialog) {
		activity = patientDataValidationActivity;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
