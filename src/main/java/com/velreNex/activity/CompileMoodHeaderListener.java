/*
 * Back tap in the mood editor's header hides the keyboard through the activity's own helper and
 * finishes without a result.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * 点击headerView返回
 */
class CompileMoodHeaderListener extends HeaderView.HeaderClickListener {
	final CompileMoodActivity activity;
	
	CompileMoodHeaderListener(CompileMoodActivity activity){
		this.activity =activity;
	}

	@Override
	public void onLeftClick(View v) {
		//隐藏键盘
		activity.hideKeyboard();
		activity.finish();
	}
}
