/*
 * Opens CircleAskAnswerDetailActivity for a tapped answer row. The chosen answer is kept in the
 * fragment's static answer field and passed, with its adapter index, as intent extras.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.CircleAskAnswerDetailActivity;

/**
 * 问答列表-Item点击事件
 */
class BreathHardIndexItemClickListener implements AdapterView.OnItemClickListener {
    
	final BreathHardIndexFragment fragment;

	BreathHardIndexItemClickListener(BreathHardIndexFragment breathHardIndexFragment) {
        fragment = breathHardIndexFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The keyboard is hidden before leaving the screen so it does not stay open over the
        // detail activity.
        fragment.hideKeyboard();
        // The list row is one ahead of the adapter index. For example, tapping row 3 reads adapter
        // item 2.
        BreathHardIndexFragment.answer = fragment.adapter
                .getItem(position - 1);
        Intent intent = new Intent();
        intent.putExtra("askAnswer", BreathHardIndexFragment.answer);
        intent.putExtra("position", position - 1);
        intent.setClass(fragment.context,
                CircleAskAnswerDetailActivity.class);
        fragment.startActivity(intent);
    }
}
