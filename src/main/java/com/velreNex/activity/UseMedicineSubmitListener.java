/*
 * Forwards a submit click to the screen's current callback and does nothing while no callback is
 * set.
 */
package com.velreNex.activity;

import android.view.View;

class UseMedicineSubmitListener implements View.OnClickListener {

	final MyUseMedicineActivity activity;

	UseMedicineSubmitListener(MyUseMedicineActivity myUseMedicineActivity) {
		activity = myUseMedicineActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.callback != null) activity.callback.onAction();
	}
}
