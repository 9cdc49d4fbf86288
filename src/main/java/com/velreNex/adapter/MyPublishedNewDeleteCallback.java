/*
 * Runs a post deletion for MyPublishedNewAdapter once its confirm dialog is accepted. It builds a
 * CircleCommentRequest from the post id and row position held by the parent listener, stores it in
 * the adapter's commentRequest and executes it.
 */
package com.velreNex.adapter;

import com.velreNex.request.CircleCommentRequest;
import com.velreNex.util.DialogUtils;

class MyPublishedNewDeleteCallback extends DialogUtils.EmptyCallback {
    final MyPublishedNewDeleteClickListener parent;

    MyPublishedNewDeleteCallback(MyPublishedNewDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(Object obj) {
        // The cast succeeds only for null, since Void has no instances; the value is not used.
        deleteComment((Void) obj);
    }

    public void deleteComment(Void onUserReply) {
        parent.adapter.commentRequest = new CircleCommentRequest(parent.adapter.context,
                parent.published.getId(), parent.position);
        parent.adapter.commentRequest.execute();
    }
}
