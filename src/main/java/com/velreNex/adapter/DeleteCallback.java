package com.velreNex.adapter;

import com.velreNex.request.CircleCommentRequest;
import com.velreNex.util.DialogUtils;

class DeleteCallback extends DialogUtils.EmptyCallback {
    final DeleteClickListener outer;

    DeleteCallback(DeleteClickListener deleteclicklistener) {
        outer = deleteclicklistener;
    }

    @Override
    public void onConfirm(Object obj) {
        // Only null passes this cast to Void.
        onDelete((Void) obj);
    }

    public void onDelete(Void void1) {
        // The request deletes by the post id and row position and replaces the adapter's earlier
        // reference.
        outer.adapter.praiseRequest = new CircleCommentRequest(outer.adapter.context, outer.found.getId(), outer.position);
        outer.adapter.praiseRequest.send();
    }
}
