/*
 * Header actions for the medication detail page. Back finishes the activity, and the right button
 * opens the share popup anchored to the header view after a login check.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.auth.Auth;
import com.velreNex.widget.HeaderView;

class RightMedicationDetailHeaderListener extends HeaderView.HeaderClickListener {

	RightMedicationDetailHeaderListener(final RightMedicationDetailActivity activity) {
		this.activity = activity;
	}

	final RightMedicationDetailActivity activity;

	@Override
	public void onBackClick(View v) {
		activity.finish();
	}
	@Override
	public void onRightClick(View v) {
		Auth Auth = new Auth(activity);
		// The popup opens only when redirectIfLoggedOut() returns false.
		if (!Auth.redirectIfLoggedOut()) {
			activity.showSharePopup(activity.headerView);
		}
	}
}
