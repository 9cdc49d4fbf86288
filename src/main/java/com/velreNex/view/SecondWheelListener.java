/*
 * Writes each new row of the second time wheel into MedicineTimeDialog.secondIndex, which the
 * confirm handler reads; row 96 there means none.
 */
package com.velreNex.view;

import com.applibs.widget.spinnerwheel.AbstractWheel;
import com.applibs.widget.spinnerwheel.OnWheelChangedListener;

class SecondWheelListener implements OnWheelChangedListener {

	final MedicineTimeDialog dialog;

	SecondWheelListener(MedicineTimeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		dialog.secondIndex = newValue;
	}
}
