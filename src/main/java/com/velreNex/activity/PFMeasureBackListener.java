/*
 * Finishes the peak flow measurement screen when its header reports a click, returning the user to
 * the previous screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class PFMeasureBackListener extends HeaderView.HeaderClickListener {

	final PFMeasureActivity activity;

	PFMeasureBackListener(PFMeasureActivity pFMeasureActivity) {
		activity = pFMeasureActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
