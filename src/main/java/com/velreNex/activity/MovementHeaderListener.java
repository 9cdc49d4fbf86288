/*
 * Header callback for MovementActivity whose left button finishes the activity; other header
 * buttons keep the base behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class MovementHeaderListener extends HeaderView.HeaderClickListener {
	final MovementActivity activity;

	MovementHeaderListener(MovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		activity.finish();
	}
}
