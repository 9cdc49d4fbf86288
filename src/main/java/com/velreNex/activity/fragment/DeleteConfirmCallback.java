/*
 * Confirmation callback for deleting an answer. When the user confirms, it asks the answer
 * fragment to delete the chosen answer at its adapter index.
 */
package com.velreNex.activity.fragment;

import com.velreNex.dao.AskAnswer;
import com.velreNex.util.DialogUtils;

class DeleteConfirmCallback extends
        DialogUtils.EmptyCallback {

    final BreathHardIndexItemLongClickListener outer;
	final AskAnswer answer;
	final int position;

    DeleteConfirmCallback(BreathHardIndexItemLongClickListener breathHardIndexItemLongClickListener, AskAnswer askAnswer, int position) {
        outer = breathHardIndexItemLongClickListener;
		answer = askAnswer;
		this.position = position;
    }

    @Override
    public void onConfirm(Object result) {
        // The result is cast to Void, so only a null result passes without a ClassCastException.
        onResult((Void) result);
    }

    public void onResult(Void result){
		// position is the raw list row, and minus one gives the adapter index. For example, row 1
		// deletes item 0.
		outer.fragment.deleteAnswer(answer,position-1);
	}
}
