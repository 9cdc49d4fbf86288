/*
 * Header callback for MainGoodCommentActivity whose left button finishes the activity; other
 * header buttons keep the base behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class GoodCommentHeaderListener extends HeaderView.HeaderClickListener {
	final MainGoodCommentActivity activity;

	GoodCommentHeaderListener(MainGoodCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		activity.finish();
	}
}
