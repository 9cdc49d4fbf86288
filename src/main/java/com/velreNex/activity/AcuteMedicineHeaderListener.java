package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyAcuteMedicineActivity
 */
class AcuteMedicineHeaderListener extends HeaderView.HeaderClickListener {

	final MyAcuteMedicineActivity activity;

	AcuteMedicineHeaderListener(MyAcuteMedicineActivity myAcuteMedicineActivity) {
		this.activity = myAcuteMedicineActivity;
	}

	@Override
	public void onLeftClick(View view) {
		// hideSoftInput is called first, while the activity has not yet begun finishing.
		AppUtils.hideSoftInput(activity);
		activity.finish();
	}
}
