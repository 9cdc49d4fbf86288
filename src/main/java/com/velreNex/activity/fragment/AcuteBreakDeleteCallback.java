/*
 * Deletes an answer once the user confirms the dialog opened by the long-click listener, handing
 * the answer and its adapter row to the fragment's requestAnswerAction.
 */
package com.velreNex.activity.fragment;

import com.velreNex.dao.AskAnswer;
import com.velreNex.util.DialogUtils;

class AcuteBreakDeleteCallback extends DialogUtils.EmptyCallback {

	final AskAnswer answer;

	final int position;

	final AcuteBreakItemLongClickListener outer;
	
	AcuteBreakDeleteCallback(AcuteBreakItemLongClickListener outer, AskAnswer answer, int position) {
		this.answer = answer;
		this.position = position;
		this.outer = outer;
	}

	@Override
	public void onConfirm(Object o) {
		deleteItem((Void) o);
	}

	public void deleteItem(Void v) {
		// The list position counts one row ahead of the adapter, so position 3 becomes adapter row
		// 2, matching getItem(position - 1) in the long-click listener.
		outer.fragment.requestAnswerAction(answer, position - 1);
	}
}
