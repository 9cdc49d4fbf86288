/*
 * Writes each new row of the fourth time wheel into MedicineTimeDialog.fourthIndex, which the
 * confirm handler reads; row 96 there means none.
 */
package com.velreNex.view;

import com.applibs.widget.spinnerwheel.AbstractWheel;
import com.applibs.widget.spinnerwheel.OnWheelChangedListener;

class FourthWheelListener implements OnWheelChangedListener {

	final MedicineTimeDialog dialog;

	FourthWheelListener(MedicineTimeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		dialog.fourthIndex = newValue;
	}
}
