/*
 * Closes the agreement screen when its header back control is clicked, by finishing the activity
 * passed in at construction.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class AgreeServiceBackListener extends HeaderView.HeaderClickListener {

	final AgreeServiceActivity activity;

	AgreeServiceBackListener(AgreeServiceActivity agreeServiceActivity) {
		activity = agreeServiceActivity;
	}

	@Override
	public void onHeaderClick(View v) {
		activity.finish();
	}
}
