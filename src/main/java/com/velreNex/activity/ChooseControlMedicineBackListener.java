/*
 * Finishes ChooseControlMedicineActivity when the header's back control is tapped, leaving without
 * posting the checked names.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class ChooseControlMedicineBackListener extends HeaderView.HeaderClickListener {
	final ChooseControlMedicineActivity activity;

	ChooseControlMedicineBackListener(ChooseControlMedicineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}

}
