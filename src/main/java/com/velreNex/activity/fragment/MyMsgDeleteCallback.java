/*
 * Confirm handler for the message delete dialog. onConfirm(Object) casts to Void and forwards, and
 * the Void version asks MyMsgFragment to delete the message.
 */
package com.velreNex.activity.fragment;

import com.velreNex.dao.MyMessage;
import com.velreNex.util.DialogUtils;

class MyMsgDeleteCallback extends DialogUtils.EmptyCallback {
    final MyMsgItemLongClickListener outer;
    final MyMessage message;
    final int position;

    MyMsgDeleteCallback(MyMsgItemLongClickListener outer, MyMessage message, int position) {
        super();
        this.outer = outer;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onConfirm(Object object) {
        onConfirm((Void) object);
    }

    public void onConfirm(Void object) {
        // Subtracting one matches the position - 1 that MyMsgItemLongClickListener used to fetch
        // this same message from the adapter.
        outer.fragment.deleteMessage(message, position - 1);
    }
}
