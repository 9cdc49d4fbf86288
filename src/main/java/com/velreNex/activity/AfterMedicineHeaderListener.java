/*
 * Header callback for AfterMedicineUsedActivity: pressing the left header button first hides the
 * soft keyboard, then finishes the activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class AfterMedicineHeaderListener extends HeaderView.HeaderClickListener {
	final AfterMedicineUsedActivity activity;

	AfterMedicineHeaderListener(AfterMedicineUsedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}
}
