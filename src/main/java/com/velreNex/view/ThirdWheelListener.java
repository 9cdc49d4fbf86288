/*
 * Writes each new row of the third time wheel into MedicineTimeDialog.thirdIndex, which the
 * confirm handler reads; row 96 there means none.
 */
package com.velreNex.view;

import com.applibs.widget.spinnerwheel.AbstractWheel;
import com.applibs.widget.spinnerwheel.OnWheelChangedListener;

class ThirdWheelListener implements OnWheelChangedListener {

	final MedicineTimeDialog dialog;

	ThirdWheelListener(MedicineTimeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		dialog.thirdIndex = newValue;
	}
}
