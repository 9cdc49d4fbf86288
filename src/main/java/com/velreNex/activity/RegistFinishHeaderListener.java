/*
 * Header listener for the registration finish page whose back button finishes the activity. Other
 * header events are not overridden.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class RegistFinishHeaderListener extends HeaderView.HeaderClickListener {

	RegistFinishHeaderListener(final RegistFinishActivity activity) {
		this.activity = activity;
	}

	final RegistFinishActivity activity;

	@Override
	public void onBackClick(View v) {
		activity.finish();
	}
}
