/*
 * The left header button closes the message list. No other header action is handled here.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyMsgActivity
 */
class MsgHeaderListener extends HeaderView.HeaderClickListener {

	final MyMsgActivity activity;

	MsgHeaderListener(MyMsgActivity myMsgActivity) {
		this.activity = myMsgActivity;
	}

	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}

}
