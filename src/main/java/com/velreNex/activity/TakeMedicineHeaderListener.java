/*
 * Only the left header button is handled on the take-medicine screen. It finishes the activity
 * without setting a result.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyTakeMedicineActivity
 */
class TakeMedicineHeaderListener extends HeaderView.HeaderClickListener {

	final MyTakeMedicineActivity activity;

	TakeMedicineHeaderListener(MyTakeMedicineActivity myTakeMedicineActivity) {
		this.activity = myTakeMedicineActivity;
	}

	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}

}
