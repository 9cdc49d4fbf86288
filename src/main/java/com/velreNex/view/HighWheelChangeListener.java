/*
 * Keeps BloodPressureDialog.highIndex equal to the high wheel's current row, which the confirm
 * button uses to pick the high value.
 */
package com.velreNex.view;

import com.applibs.widget.spinnerwheel.AbstractWheel;
import com.applibs.widget.spinnerwheel.OnWheelChangedListener;

class HighWheelChangeListener implements OnWheelChangedListener {

	final BloodPressureDialog dialog;

	HighWheelChangeListener(BloodPressureDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		dialog.highIndex = newValue;
	}
}
