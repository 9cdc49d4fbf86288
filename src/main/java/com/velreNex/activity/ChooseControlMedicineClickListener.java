/*
 * Opens the drug selector through the activity's confirmListener on a click; while that field is
 * still null the click does nothing.
 */
package com.velreNex.activity;

import android.view.View;

class ChooseControlMedicineClickListener implements View.OnClickListener {

	final ChooseControlMedicineActivity activity;
	
	ChooseControlMedicineClickListener(ChooseControlMedicineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.confirmListener != null)
			activity.confirmListener.openDrugSelector();
	}

}
