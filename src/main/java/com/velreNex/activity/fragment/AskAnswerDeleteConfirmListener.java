package com.velreNex.activity.fragment;

import com.velreNex.dao.AskAnswer;
import com.velreNex.util.DialogUtils;

class AskAnswerDeleteConfirmListener extends DialogUtils.EmptyCallback {

    final AskAnswerItemLongClickListener listener;
    final AskAnswer answer;
    final int position;

    AskAnswerDeleteConfirmListener(AskAnswerItemLongClickListener listener, AskAnswer answer, int position) {
        this.listener = listener;
        this.answer = answer;
        this.position = position;
    }

    /**
     * Confirming runs the deletion. param is cast to Void, so it must be null or the
     * cast throws.
     */
    @Override
    public void onConfirm(Object param) { confirm((Void) param); }

    public void confirm(Void value) {
        // position is the raw list position from the long press. Subtracting one gives the adapter
        // index, matching getItem(position - 1) there.
        listener.fragment.sendAnswerRequest(answer, position - 1);
    }

}
