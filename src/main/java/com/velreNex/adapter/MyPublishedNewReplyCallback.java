/*
 * Sends a reply typed into the edit dialog opened by MyPublishedNewReplyClickListener. Null or
 * empty text shows "请填写回复内容". Otherwise a CircleListRequest with the post id, the text and the row
 * position is stored in adapter.listRequest and executed.
 */
package com.velreNex.adapter;

import com.velreNex.request.CircleListRequest;
import com.velreNex.util.DialogUtils;

class MyPublishedNewReplyCallback extends DialogUtils.EmptyCallback {
    final MyPublishedNewReplyClickListener parent;

    MyPublishedNewReplyCallback(MyPublishedNewReplyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(Object obj) {
        sendReply((String)obj);
    }

    public void sendReply(String fromUserReply) {
        if (fromUserReply != null && !"".equals(fromUserReply)) {
            // The fourth argument is null here, where MyPublishedReplyCallback passes the
            // adapter's current user id.
            parent.adapter.listRequest = new CircleListRequest(parent.adapter.context, parent.published.getId(), fromUserReply, null, 0L, parent.position, null);
            parent.adapter.listRequest.execute();
        } else {
            DialogUtils.showMessage(parent.adapter.context, "请填写回复内容");
        }
    }
}
