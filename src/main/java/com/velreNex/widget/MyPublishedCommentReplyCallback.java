/*
 * Takes the text confirmed in the reply input dialog and sends it as a reply to the parent
 * listener's comment, or prompts for content if it is empty.
 */
package com.velreNex.widget;

import com.velreNex.request.CircleListRequest;
import com.velreNex.util.DialogUtils;

class MyPublishedCommentReplyCallback extends DialogUtils.EmptyCallback {

    final MyPublishedCommentReplyListener parent;

    MyPublishedCommentReplyCallback(MyPublishedCommentReplyListener myPublishedCommentReplyListener) {
        this.parent = myPublishedCommentReplyListener;
    }

    @Override
    public void onConfirm(Object arg) {
        // The argument is cast to String, so any other type throws.
        submitReply((String) arg);
    }

    public void submitReply(String reply) {
        // Only null or empty text triggers the prompt.
        if (reply == null || "".equals(reply)) {
            DialogUtils.showMessage(parent.commentView.context, "请填写回复内容");
        } else {
            new CircleListRequest(parent.commentView.context, parent.comment.getPublishId(), reply, null, parent.comment.getId(), parent.commentView.position, parent.comment.getUserName()).execute();
        }
    }

}
