/*
 * Only the left header button is overridden. It finishes the collection list screen and sets no
 * result.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyCollectActivity
 */
class CollectHeaderListener extends HeaderView.HeaderClickListener {

	final MyCollectActivity activity;

	CollectHeaderListener(MyCollectActivity myCollectActivity) {
		this.activity = myCollectActivity;
	}

	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}

}
