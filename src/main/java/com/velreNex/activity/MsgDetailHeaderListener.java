/*
 * Overrides only the left header button of the message detail screen, which finishes the activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyMsgDetailActivity
 */
class MsgDetailHeaderListener extends HeaderView.HeaderClickListener {

	final MyMsgDetailActivity activity;

	MsgDetailHeaderListener(MyMsgDetailActivity myMsgDetailActivity) {
		this.activity = myMsgDetailActivity;
	}

	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}

}
