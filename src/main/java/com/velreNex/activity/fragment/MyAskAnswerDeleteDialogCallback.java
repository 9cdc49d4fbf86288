/*
 * Dialog callback that, once the user confirms, asks the owning fragment to delete a reply by its
 * id and list position.
 */
package com.velreNex.activity.fragment;

import com.velreNex.dao.AskReplyNew;
import com.velreNex.util.DialogUtils;

/**
 * Holds the reply and its list position; the deletion runs from onConfirm.
 */
class MyAskAnswerDeleteDialogCallback extends DialogUtils.EmptyCallback {
    final MyAskAnswerLongClickListener outer;
    final AskReplyNew.DataEntity.AskReplyData item;
    final int position;

    MyAskAnswerDeleteDialogCallback(MyAskAnswerLongClickListener outer, AskReplyNew.DataEntity.AskReplyData item, int position) {
        this.outer = outer;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onConfirm(Object obj) {
        // The dialog's parameter is cast to Void, so only null or a Void may be passed; the value
        // is not otherwise used.
        deleteRecord((Void) obj);
    }

    public void deleteRecord(Void obj) {
        // The position is passed unchanged, exactly as the long-pressed reply list reported it.
        outer.fragment.sendAction(item.id, position);
    }
}
