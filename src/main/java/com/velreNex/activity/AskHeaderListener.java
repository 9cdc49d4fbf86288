/*
 * Handles header actions for MyAskActivity. Back hides the soft keyboard and finishes. The right
 * button opens CircleAskAnswerPublishActivity.
 */
package com.velreNex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyAskActivity
 */
class AskHeaderListener extends HeaderView.HeaderClickListener {

	final MyAskActivity activity;

	AskHeaderListener(MyAskActivity myAskActivity) {
		this.activity = myAskActivity;
	}

	@Override
	public void onLeftClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		activity.finish();
	}

	@Override
	public void onRightClick(View view) {
		// This screen is not finished, so it stays underneath the publish screen and shows again
		// when that screen closes.
		Intent intent = new Intent(activity, CircleAskAnswerPublishActivity.class);
		activity.startActivity(intent);
	}
}
