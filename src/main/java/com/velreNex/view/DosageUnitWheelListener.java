/*
 * Copies the unit wheel's new row index into SelectDosageDialog.unitIndex, keeping the dialog's
 * chosen unit in step with scrolling.
 */
package com.velreNex.view;

import com.applibs.widget.spinnerwheel.AbstractWheel;
import com.applibs.widget.spinnerwheel.OnWheelChangedListener;

class DosageUnitWheelListener implements OnWheelChangedListener {

	final SelectDosageDialog dialog;

	DosageUnitWheelListener(SelectDosageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		dialog.unitIndex = newValue;
	}
}
