/*
 * Handles just the left header button on the published-item detail screen. It finishes the
 * activity without a result.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyPublishedDetailActivity
 */
class PublishedDetailHeaderListener extends HeaderView.HeaderClickListener {

	final MyPublishedDetailActivity activity;

	PublishedDetailHeaderListener(MyPublishedDetailActivity myPublishedDetailActivity) {
		this.activity = myPublishedDetailActivity;
	}

	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}

}
