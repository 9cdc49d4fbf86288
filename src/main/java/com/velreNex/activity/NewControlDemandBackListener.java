/*
 * Finishes the new medicine demand screen when its header reports a click, leaving without
 * submitting the demand form.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class NewControlDemandBackListener extends HeaderView.HeaderClickListener {

	final NewControlMedicineDemandActivity activity;

	NewControlDemandBackListener(NewControlMedicineDemandActivity newControlMedicineDemandActivity) {
		activity = newControlMedicineDemandActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
