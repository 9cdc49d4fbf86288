package com.velreNex.activity;

import com.velreNex.view.NumberPickerDialog;

/**
 * Receives the number picked in the oxygen time dialog and reaches the screen through the click
 * listener that opened the dialog.
 */
class OxygenTherapyPickerCallback implements NumberPickerDialog.ValuePickListener {

	final OxygenTherapyPickerClickListener owner;

	OxygenTherapyPickerCallback(OxygenTherapyPickerClickListener oxygenTherapyPickerClickListener) {
		owner = oxygenTherapyPickerClickListener;
	}

	@Override
	public void onValueSelected(int newVal) {
		// One value goes three ways: the field, the shown text and saveOxygen, so all three stay
		// in step.
		owner.activity.oxygenTime = String.valueOf(newVal);
		owner.activity.textView.setText(String.valueOf(newVal));
		owner.activity.saveOxygen(String.valueOf(newVal));
	}
}
