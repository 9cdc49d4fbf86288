/*
 * Header buttons for SexMiniteHistoryActivity. Left finishes the activity, while right is
 * overridden with an empty body, so a tap on it does nothing.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class SexMiniteHistoryHeaderListener extends HeaderView.HeaderClickListener {
	final SexMiniteHistoryActivity sexMiniteHistoryActivity;
	SexMiniteHistoryHeaderListener(SexMiniteHistoryActivity sexMiniteHistoryActivity){
		this.sexMiniteHistoryActivity=sexMiniteHistoryActivity;
	}
	@Override
	public void onLeftClick(View v) {
		sexMiniteHistoryActivity.finish();
	}

	@Override
	public void onRightClick(View v){
		
	}
}
