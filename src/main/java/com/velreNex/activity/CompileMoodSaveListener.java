/*
 * Save button of the mood editor. Empty text shows a prompt and keeps the screen open. Otherwise
 * the text is returned under the "MODE" extra with result code 102, and the screen finishes.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

/**
 * 保存的点击事件
 */
class CompileMoodSaveListener implements View.OnClickListener {
	final CompileMoodActivity activity;
	
	CompileMoodSaveListener(CompileMoodActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		//隐藏键盘
		activity.hideKeyboard();
		String mood = activity.contentEditText.getText().toString();
		if(AppUtils.StringUtil.isEmpty(mood)){
			DialogUtils.showMessage(activity, "请填写心情");
		} else{
			Intent intent = new Intent();
			intent.putExtra("MODE", mood);
			activity.setResult(102, intent);
			activity.finish();
		}
	}
}
