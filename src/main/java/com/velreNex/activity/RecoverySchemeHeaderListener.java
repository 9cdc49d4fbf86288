/*
 * Header back handler for the recovery scheme page. It finishes the activity, and other header
 * events keep the base class behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class RecoverySchemeHeaderListener extends HeaderView.HeaderClickListener {

	RecoverySchemeHeaderListener(final RecoverySchemeActivity activity) {
		this.activity = activity;
	}

	final RecoverySchemeActivity activity;

	@Override
	public void onBackClick(View v) {
		activity.finish();
	}
}
