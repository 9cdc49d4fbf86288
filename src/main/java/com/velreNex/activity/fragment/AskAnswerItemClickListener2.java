/*
 * Opens the detail screen for a tapped ask-answer row, passing the chosen item both through a
 * static field on AcuteBreakFragment and through intent extras.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.CircleAskAnswerDetailActivity;
import com.velreNex.dao.AskAnswer;

/**
 * listview点击事件
 */
class AskAnswerItemClickListener2 implements AdapterView.OnItemClickListener {
	final AcuteBreakFragment fragment;
	AskAnswerItemClickListener2(AcuteBreakFragment acuteBreakFragment) {
		fragment = acuteBreakFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.hideKeyboard();
		// The list position is offset by one, so position 1 reads adapter item 0. The same offset
		// index is sent as the position extra.
		AskAnswer answer = AcuteBreakFragment.currentAnswer = fragment.adapter.getItem(position - 1);
		Intent intent = new Intent();
		intent.putExtra("askAnswer", answer);
		intent.putExtra("position", position - 1);
		intent.setClass(fragment.context, CircleAskAnswerDetailActivity.class);
		fragment.startActivity(intent);
	}

}
