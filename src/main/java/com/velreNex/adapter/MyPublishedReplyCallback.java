/*
 * Sends a reply confirmed in the edit dialog from MyPublishedReplyClickListener. Null or empty
 * text shows "请填写回复内容". Otherwise a CircleListRequest with the post id, the text,
 * adapter.currentUserId and the row position is stored in adapter.listRequest and executed.
 */
package com.velreNex.adapter;

import com.velreNex.request.CircleListRequest;
import com.velreNex.util.DialogUtils;

class MyPublishedReplyCallback extends DialogUtils.EmptyCallback {
    final MyPublishedReplyClickListener parent;

    MyPublishedReplyCallback(MyPublishedReplyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(Object obj) {
        sendReply((String)obj);
    }

    public void sendReply(String fromUserReply) {
        if (fromUserReply != null && !"".equals(fromUserReply)) {
            // Passes adapter.currentUserId as the fourth argument, where
            // MyPublishedNewReplyCallback passes null.
            parent.adapter.listRequest = new CircleListRequest(parent.adapter.context, parent.published.getId(), fromUserReply, parent.adapter.currentUserId, 0L, parent.position, null);
            parent.adapter.listRequest.execute();
        } else {
            DialogUtils.showMessage(parent.adapter.context, "请填写回复内容");
        }
    }
}
