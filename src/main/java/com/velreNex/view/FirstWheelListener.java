/*
 * Writes each new row of the first time wheel into MedicineTimeDialog.firstIndex, which the
 * confirm handler reads; row 96 there means none.
 */
package com.velreNex.view;

import com.applibs.widget.spinnerwheel.AbstractWheel;
import com.applibs.widget.spinnerwheel.OnWheelChangedListener;

class FirstWheelListener implements OnWheelChangedListener {

	final MedicineTimeDialog dialog;

	FirstWheelListener(MedicineTimeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		dialog.firstIndex = newValue;
	}
}
