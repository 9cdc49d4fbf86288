/*
 * Reacts only to the left header button on the collection detail screen, where it finishes the
 * activity. Other buttons keep the HeaderClickListener behavior.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyCollectDetailActivity
 */
class CollectDetailHeaderListener extends HeaderView.HeaderClickListener {

	final MyCollectDetailActivity activity;

	CollectDetailHeaderListener(MyCollectDetailActivity myCollectDetailActivity) {
		this.activity = myCollectDetailActivity;
	}

	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}

}
