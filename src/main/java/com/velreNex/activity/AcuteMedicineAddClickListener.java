/*
 * Passes a click on to onComplete of the activity's callback. When no callback is set, the click
 * does nothing.
 */
package com.velreNex.activity;

import android.view.View;

/**
 * Click listener for MyAcuteMedicineActivity
 */
class AcuteMedicineAddClickListener implements View.OnClickListener {

	final MyAcuteMedicineActivity activity;

	AcuteMedicineAddClickListener(MyAcuteMedicineActivity myAcuteMedicineActivity) {
		this.activity = myAcuteMedicineActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.callback != null) {
			activity.callback.onComplete();
		}
	}
}
