/*
 * Runs the delete once the confirm dialog from MyPublishedDeleteClickListener is accepted. It
 * builds a CircleCommentRequest from the post id and row position held by that listener, stores it
 * in the adapter's commentRequest and executes it.
 */
package com.velreNex.adapter;

import com.velreNex.request.CircleCommentRequest;
import com.velreNex.util.DialogUtils;

class MyPublishedDeleteCallback extends DialogUtils.EmptyCallback {
    final MyPublishedDeleteClickListener clickListener;

    MyPublishedDeleteCallback(MyPublishedDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm(Object obj) {
        // The cast succeeds only for null, since Void has no instances; the value is not used.
        deleteComment((Void) obj);
    }

    public void deleteComment(Void onUserReply) {
        clickListener.adapter.commentRequest = new CircleCommentRequest(clickListener.adapter.context,
                clickListener.published.getId(), clickListener.position);
        clickListener.adapter.commentRequest.execute();
    }
}
