/*
 * Header listener for SportDynamicActivity; only the back action is overridden, and it closes the
 * activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class SportDynamicHeaderListener extends HeaderView.HeaderClickListener {
	final SportDynamicActivity activity;

	SportDynamicHeaderListener(SportDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(final View backView) {
		activity.finish();
	}
}
