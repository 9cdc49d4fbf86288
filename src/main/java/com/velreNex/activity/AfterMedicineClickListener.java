/*
 * A click hands off to finishWithResult on the activity. This listener sets no result of its own.
 */
package com.velreNex.activity;

import android.view.View;

/**
 * Click listener for AfterMedicineUsedActivity
 */
class AfterMedicineClickListener implements View.OnClickListener {

	final AfterMedicineUsedActivity activity;

	AfterMedicineClickListener(AfterMedicineUsedActivity afterMedicineUsedActivity) {
		this.activity = afterMedicineUsedActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finishWithResult();
	}
}
