/*
 * Opens a delete confirmation for a long-pressed answer, but only when a user code is set and it
 * equals the answer's author code.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.dao.AskAnswer;
import com.velreNex.util.DialogUtils;

/**
 * 长按监听事件
 * 
 */
class AcuteBreakItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final AcuteBreakFragment fragment;

	AcuteBreakItemLongClickListener(AcuteBreakFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// With no user code, returning false leaves the long press unconsumed.
		if (fragment.userCode == null) {
			return false;
		}
		AskAnswer answer = fragment.adapter.getItem(position - 1);
		String usercode = answer.getUsercode();
		if (fragment.userCode.equals(usercode)) {

			DialogUtils.showCancelableDialog(fragment.context, "提示信息",
					"确定要删除吗？", new AcuteBreakDeleteCallback(this, answer,
							position));
		}
		// True is also returned for other users' answers, so their long press is consumed with no
		// dialog shown.
		return true;
	}

}
