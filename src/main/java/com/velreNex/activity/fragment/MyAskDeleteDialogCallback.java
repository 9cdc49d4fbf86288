/*
 * Dialog callback that holds an answer and its raw list position, and passes them to the
 * fragment's deleteAnswer when the user confirms.
 */
package com.velreNex.activity.fragment;

import com.velreNex.dao.MyAskAnswer;
import com.velreNex.util.DialogUtils;

/**
 * Deletes the pressed answer from the dialog's onConfirm.
 */
class MyAskDeleteDialogCallback extends DialogUtils.EmptyCallback {
    final MyAskItemLongClickListener outer;
    final MyAskAnswer answer;
    final int position;

    MyAskDeleteDialogCallback(MyAskItemLongClickListener outer, MyAskAnswer answer, int position) {
        this.outer = outer;
        this.answer = answer;
        this.position = position;
    }

    @Override
    public void onConfirm(Object obj) {
        // The parameter must be null or a Void for this cast.
        deleteAnswer((Void) obj);
    }

    public void deleteAnswer(Void obj) {
        // The raw list position is one ahead of the adapter index, so position 3 becomes adapter
        // index 2.
        outer.fragment.deleteAnswer(answer, position - 1);
    }
}
