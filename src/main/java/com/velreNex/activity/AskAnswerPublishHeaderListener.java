/*
 * Back tap in the question publish screen's header hides the soft keyboard first, then finishes
 * the activity. Other header clicks are not overridden here.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;

class AskAnswerPublishHeaderListener extends HeaderView.HeaderClickListener {
	final CircleAskAnswerPublishActivity activity;
	
	AskAnswerPublishHeaderListener(CircleAskAnswerPublishActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick(View v) {
		//隐藏键盘
		AppUtils.hideSoftInput(activity);
		activity.finish();
	}
}
