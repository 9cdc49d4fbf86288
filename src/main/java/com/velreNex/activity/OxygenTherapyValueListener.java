package com.velreNex.activity;

import com.velreNex.view.NumberPickerDialog;

/**
 * Applies a picked oxygen time straight to the screen: it stores the value as text, shows it and
 * passes it to saveOxygen.
 */
class OxygenTherapyValueListener implements NumberPickerDialog.ValuePickListener {

	final OxygenTherapyActivity activity;

	OxygenTherapyValueListener(OxygenTherapyActivity oxygenTherapyActivity) {
		activity = oxygenTherapyActivity;
	}

	@Override
	public void onValueSelected(int newVal) {
		// The int is turned into a string for each use, so the field, the label and the saved
		// value match exactly.
		activity.oxygenTime = String.valueOf(newVal);
		activity.textView.setText(String.valueOf(newVal));
		activity.saveOxygen(String.valueOf(newVal));
	}
}
