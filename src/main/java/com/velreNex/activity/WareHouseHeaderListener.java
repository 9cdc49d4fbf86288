/*
 * Header callback for MedicineWareHouse whose left button finishes the activity; other header
 * buttons keep the base behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class WareHouseHeaderListener extends HeaderView.HeaderClickListener {
	final MedicineWareHouse activity;

	WareHouseHeaderListener(MedicineWareHouse activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		activity.finish();
	}
}
