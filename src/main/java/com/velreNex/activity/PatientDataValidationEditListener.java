/*
 * Starts the correction screen with the name, sex, birthday, identity number and isRegist flag
 * from the validation screen, then closes the dialog.
 */
package com.velreNex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class PatientDataValidationEditListener implements View.OnClickListener {

	final PatientDataValidationActivity activity;
	final AlertDialog dialog;

	PatientDataValidationEditListener(PatientDataValidationActivity patientDataValidationActivity, AlertDialog alertDialog) {
		activity = patientDataValidationActivity;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View view) {
		String name = activity.nameText.getText().toString();
		String sex = activity.sexText.getText().toString();
		String birthday = activity.birthdayText.getText().toString();
		// Without patientInfo the identity number extra is null, while the other three come from
		// the shown text, which can be empty.
		String id = activity.patientInfo != null ? activity.patientInfo.getIdentitynumber() : null;
		Intent intent = new Intent(activity, PatientCorrectDataActivity.class);
		intent.putExtra("patientName", name);
		intent.putExtra("patientSex", sex);
		intent.putExtra("patientBirthday", birthday);
		intent.putExtra("patientId", id);
		intent.putExtra("isRegist", activity.isRegist);
		// The validation screen is not finished here, so it stays under the correction screen in
		// the back stack.
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
