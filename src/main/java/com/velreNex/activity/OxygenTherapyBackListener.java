/*
 * Finishes the oxygen therapy screen when its header reports a click, returning the user to the
 * previous screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class OxygenTherapyBackListener extends HeaderView.HeaderClickListener {

	final OxygenTherapyActivity activity;

	OxygenTherapyBackListener(OxygenTherapyActivity oxygenTherapyActivity) {
		activity = oxygenTherapyActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
