/*
 * Header listener for the manual registration page whose back button finishes the activity. Other
 * header events are not overridden.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class RegistManualHeaderListener extends HeaderView.HeaderClickListener {

	RegistManualHeaderListener(final RegistManualActivity activity) {
		this.activity = activity;
	}

	final RegistManualActivity activity;

	@Override
	public void onBackClick(View v) {
		activity.finish();
	}
}
