/*
 * Header back handler for the registration page that hides the soft keyboard through AppUtils,
 * while the activity is still open, and then finishes it.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;

class RegistHeaderListener extends HeaderView.HeaderClickListener {

	RegistHeaderListener(final RegistActivity activity) {
		this.activity = activity;
	}

	final RegistActivity activity;

	@Override
	public void onBackClick(final View areaView) {
		AppUtils.hideSoftInput(activity);
		activity.finish();
	}
}
