/*
 * Copies the patient details shown on the validation screen into a new correction screen, then
 * closes the dialog that offered the edit.
 */
package com.velreNex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class PatientDataValidationEditAltListener implements View.OnClickListener {

	final PatientDataValidationActivity activity;
	final AlertDialog dialog;

	PatientDataValidationEditAltListener(PatientDataValidationActivity patientDataValidationActivity, AlertDialog alertDialog) {
		activity = patientDataValidationActivity;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View view) {
		String name = activity.nameText.getText().toString();
		String sex = activity.sexText.getText().toString();
		String birthday = activity.birthdayText.getText().toString();
		// patientInfo may be missing, so patientId is sent as null rather than failing.
		String id = activity.patientInfo != null ? activity.patientInfo.getIdentitynumber() : null;
		Intent intent = new Intent(activity, PatientCorrectDataActivity.class);
		intent.putExtra("patientName", name);
		intent.putExtra("patientSex", sex);
		intent.putExtra("patientBirthday", birthday);
		intent.putExtra("patientId", id);
		// isRegist is passed on so the correction screen knows which flow it is part of.
		intent.putExtra("isRegist", activity.isRegist);
		activity.startActivity(intent);
		// Dismissing after the start closes the dialog only once the next screen has been
		// requested.
		dialog.dismiss();
	}
}
