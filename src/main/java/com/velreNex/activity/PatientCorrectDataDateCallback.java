/*
 * Writes the date chosen in the date and time dialog into the birthday field of the correction
 * screen.
 */
package com.velreNex.activity;

import com.velreNex.view.SelectDateTimeDialog;

class PatientCorrectDataDateCallback implements SelectDateTimeDialog.DateTimeSelectedListener {

	final PatientCorrectDataActivity activity;

	PatientCorrectDataDateCallback(PatientCorrectDataActivity patientCorrectDataActivity) {
		activity = patientCorrectDataActivity;
	}

	@Override
	public void onDateSelected(String formatDate, Long selectDate) {
		// Only the formatted text is used, and the selected Long value is dropped, so the field's
		// text is the only record of the choice.
		activity.birthdayText.setText(formatDate);
	}
}
