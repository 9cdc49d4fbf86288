/*
 * Tracks the dosage wheel for SelectDosageDialog by storing its new row in dosageIndex.
 */
package com.velreNex.view;

import com.applibs.widget.spinnerwheel.AbstractWheel;
import com.applibs.widget.spinnerwheel.OnWheelChangedListener;

class DosageWheelListener implements OnWheelChangedListener {

	final SelectDosageDialog dialog;

	DosageWheelListener(SelectDosageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		// Wraps the row into the range of dosageValues, then pulls an index above the size of
		// dosageItems back to the last row; for example, row 12 with 10 values gives 2.
		dialog.dosageIndex = newValue % dialog.dosageValues.size();
		if (dialog.dosageIndex > dialog.dosageItems.size()) {
			dialog.dosageIndex = dialog.dosageItems.size() - 1;
		}

	}
}
