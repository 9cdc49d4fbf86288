/*
 * Header callback for MoreDescribeActivity whose left button finishes the activity; other header
 * buttons keep the base behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class DescribeHeaderListener extends HeaderView.HeaderClickListener {
	final MoreDescribeActivity activity;

	DescribeHeaderListener(MoreDescribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		activity.finish();
	}
}
