/*
 * Handles header actions for the answer detail screen. Back hides the soft keyboard, using the
 * clicked view's window token, then finishes. The right button opens a cancelable dialog that asks
 * before deleting, so nothing is removed from this class directly. Cancelling the dialog leaves
 * the screen as it was.
 */
package com.velreNex.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyAskAnswerDetailActivity
 */
class AskAnswerDetailHeaderListener extends HeaderView.HeaderClickListener {

	final MyAskAnswerDetailActivity activity;

	AskAnswerDetailHeaderListener(MyAskAnswerDetailActivity myAskAnswerDetailActivity) {
		this.activity = myAskAnswerDetailActivity;
	}

	@Override
	public void onLeftClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		activity.finish();
	}

	@Override
	public void onRightClick(View view) {
		// The delete runs from the dialog's onConfirm path in DeleteConfirmCallback.
		DialogUtils.showCancelableDialog(activity, "提示信息", "确定要删除吗？", new DeleteConfirmCallback(this));
	}
}
