/*
 * Header actions for the question detail screen. Back hides the keyboard using the tapped view's
 * window token and finishes. The right button opens a cancelable delete prompt, whose confirmation
 * CircleDeleteConfirmListener handles.
 */
package com.velreNex.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

class CircleDetailHeaderListener extends HeaderView.HeaderClickListener {
	final CircleAskAnswerDetailActivity activity;
	
	CircleDetailHeaderListener(CircleAskAnswerDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
		activity.finish();
	}
	@Override
	public void onRightClick(View v) {
		DialogUtils.showCancelableDialog(activity, "提示信息", "确定要删除吗？", new CircleDeleteConfirmListener(this));
	}
}
