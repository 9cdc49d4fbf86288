package com.velreNex.activity;

import android.view.View;

import com.velreNex.R;
import com.velreNex.view.NumberPickerDialog;

/**
 * Opens a number picker for the oxygen time on click and sends the result to a callback that keeps
 * a link back to this listener.
 */
class OxygenTherapyPickerClickListener implements View.OnClickListener {

	final OxygenTherapyActivity activity;

	OxygenTherapyPickerClickListener(OxygenTherapyActivity oxygenTherapyActivity) {
		activity = oxygenTherapyActivity;
	}

	@Override
	public void onClick(View view) {
		// Each click builds a new dialog, so no picker state carries over between openings.
		new NumberPickerDialog(activity, R.string.select_oxygen_time_title, new OxygenTherapyPickerCallback(this), 1, 1).show();
	}
}
