/*
 * Confirmation callback for the circle delete dialog. On confirm it builds a CircleCommentRequest
 * from the item id and position held by the parent delete listener, stores it on the adapter's
 * commentRequest field and executes it.
 */
package com.velreNex.adapter;

import com.velreNex.request.CircleCommentRequest;
import com.velreNex.util.DialogUtils;

class DeleteConfirmCallback extends DialogUtils.EmptyCallback {
    final CircleFoundDeleteClickListener parentClick;

    DeleteConfirmCallback(CircleFoundDeleteClickListener parentClick) {
        this.parentClick = parentClick;
    }

    /**
     * The delete runs from onConfirm. data is cast to Void, so only null gets through.
     */
    @Override
    public void onConfirm(Object data) {
        onDeleteConfirmed((Void) data);
    }

    public void onDeleteConfirmed(Void data) {
        parentClick.adapter.commentRequest = new CircleCommentRequest(
                parentClick.adapter.context,
                parentClick.found.getId(),
                parentClick.position
        );
        parentClick.adapter.commentRequest.execute();
    }
}
