/*
 * Forwards a click on the bound view to the demand screen's submitDemand, which holds all of the
 * submission logic.
 */
package com.velreNex.activity;

import android.view.View;

class NewControlDemandClickListener implements View.OnClickListener {

	final NewControlMedicineDemandActivity activity;

	NewControlDemandClickListener(NewControlMedicineDemandActivity newControlMedicineDemandActivity) {
		activity = newControlMedicineDemandActivity;
	}

	@Override
	public void onClick(View view) {
		activity.submitDemand();
	}
}
