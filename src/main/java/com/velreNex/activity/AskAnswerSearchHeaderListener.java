/*
 * Closes the question search screen when the header's left button is tapped. No result is set, and
 * the other header actions are not overridden.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/** 
 * 圈子问答搜索界面HeaderView的监听器
 */
class AskAnswerSearchHeaderListener extends HeaderView.HeaderClickListener{
	final CircleAskAnswerSearchActivity activity;
	
	AskAnswerSearchHeaderListener(CircleAskAnswerSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick(View v) {
		activity.finish();
	}
}
