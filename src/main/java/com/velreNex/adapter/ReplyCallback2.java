/*
 * Receives the text confirmed in the reply dialog and sends it as a reply to the owning listener's
 * published item.
 */
package com.velreNex.adapter;

import com.velreNex.request.CircleListRequest;
import com.velreNex.util.DialogUtils;

class ReplyCallback2 extends DialogUtils.EmptyCallback {

    ReplyCallback2(final MyPublishedReplyListener myPublishedReplyListener) {
        this.owner = myPublishedReplyListener;
    }

    final MyPublishedReplyListener owner;

    @Override
    public void onConfirm(final Object result) {
        sendReply((String) result);
    }

    /**
     * 发表回复
     * @param replayContent 回复内容
     */
    public void sendReply(final String replayContent) {
        // Null or empty text only shows a prompt. Otherwise the request is stored on the adapter
        // before it is executed, replacing any earlier one.
        if (replayContent == null || "".equals(replayContent)) {
            DialogUtils.showMessage(owner.adapter.context, "请填写回复内容");
            return;
        }
        owner.adapter.listRequest = new CircleListRequest(owner.adapter.context, owner.published.getId(),
            replayContent, owner.adapter.currentUserId, 0L, owner.position, null);
        owner.adapter.listRequest.execute();
    }
}
