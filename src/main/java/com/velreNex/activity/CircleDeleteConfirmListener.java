/*
 * Runs when the user confirms the delete prompt on the detail screen. If replyPosition is anything
 * but -1, it sends an answer request for that position. It then hides the keyboard and finishes.
 */
package com.velreNex.activity;

import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

class CircleDeleteConfirmListener extends DialogUtils.EmptyCallback<Void> {
	final CircleDetailHeaderListener owner;
	
	CircleDeleteConfirmListener(CircleDetailHeaderListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onConfirm(Void value) {
		if(owner.activity.replyPosition != -1){
			owner.activity.sendAnswerRequest(owner.activity.askAnswer, owner.activity.replyPosition);
		}
		//隐藏键盘
		AppUtils.hideSoftInput(owner.activity);
		owner.activity.finish();
	}
}
