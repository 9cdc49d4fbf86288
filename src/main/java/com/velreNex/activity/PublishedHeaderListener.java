/*
 * Handles header actions for MyPublishedActivity. Back finishes the screen, and the right button
 * opens CirclePublishActivity while this screen stays on the back stack underneath it.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyPublishedActivity
 */
class PublishedHeaderListener extends HeaderView.HeaderClickListener {

	final MyPublishedActivity activity;

	PublishedHeaderListener(MyPublishedActivity myPublishedActivity) {
		this.activity = myPublishedActivity;
	}

	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}

	@Override
	public void onRightClick(View view) {
		Intent intent = new Intent(activity, CirclePublishActivity.class);
		activity.startActivity(intent);
	}
}
