/*
 * Receives the text typed in the reply dialog opened by PopupReplyClickListener and sends it as a
 * comment on that row's item, or warns when it is empty.
 */
package com.velreNex.adapter;

import com.velreNex.request.CircleListRequest;
import com.velreNex.util.DialogUtils;

class PopupReplyCallback extends DialogUtils.EmptyCallback {
    final PopupReplyClickListener outer;

    PopupReplyCallback(PopupReplyClickListener popupReplyClickListener) {
        outer = popupReplyClickListener;
    }

    @Override
    public void onConfirm(Object result) {
        onReply((String) result);
    }

    public void onReply(String reply) {
        if (reply != null && !"".equals(reply)) {
            // The request is stored in the adapter's commentRequest field, replacing any earlier
            // one.
            outer.adapter.commentRequest = new CircleListRequest(outer.adapter.context, outer.found.getId(), reply, null, 0L, outer.position, null);
            outer.adapter.commentRequest.send();
            return;
        } else {
            DialogUtils.showMessage(outer.adapter.context, "请填写回复内容");
            return;
        }
    }
}
