/*
 * Routes a header back tap to CLTActivity.goBack rather than finishing directly, so the activity
 * decides how to step back.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class CLTBackListener extends HeaderView.HeaderClickListener {
	final CLTActivity activity;

	CLTBackListener(CLTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.goBack();
	}
}
