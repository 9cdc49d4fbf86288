package com.velreNex.activity;

import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

/**
 * Delete confirm callback
 */
class DeleteConfirmCallback extends DialogUtils.EmptyCallback<Void> {

	final AskAnswerDetailHeaderListener parent;

	DeleteConfirmCallback(AskAnswerDetailHeaderListener askAnswerDetailHeaderListener) {
		this.parent = askAnswerDetailHeaderListener;
	}

	/**
	 * The deletion is wired to onConfirm. The answer is requested with -1, and then the screen
	 * closes.
	 */
	@Override
	public void onConfirm(Void v) {
		delete(v);
	}

	public void delete(Void v) {
		parent.activity.requestAnswer(parent.activity.answer, -1);
		AppUtils.hideSoftInput(parent.activity);
		parent.activity.finish();
	}
}
