/*
 * Keeps BloodPressureDialog.lowIndex equal to the low wheel's current row, which the confirm
 * button uses to pick the low value.
 */
package com.velreNex.view;

import com.applibs.widget.spinnerwheel.AbstractWheel;
import com.applibs.widget.spinnerwheel.OnWheelChangedListener;

class LowWheelChangeListener implements OnWheelChangedListener {

	final BloodPressureDialog dialog;

	LowWheelChangeListener(BloodPressureDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		dialog.lowIndex = newValue;
	}
}
