/*
 * Sends the delete request once the user confirms the dialog opened by DeleteClickListener, using
 * the item id and position held by that listener.
 */
package com.velreNex.adapter;

import com.velreNex.request.CircleCommentRequest;
import com.velreNex.util.DialogUtils;

class DeleteCallback extends DialogUtils.EmptyCallback {
    final DeleteClickListener outer;

    DeleteCallback(DeleteClickListener deleteClickListener) {
        outer = deleteClickListener;
    }

    @Override
    public void onConfirm(Object result) {
        // The cast to Void only succeeds for null, since Void has no instances.
        onDelete((Void) result);
    }

    public void onDelete(Void result) {
        outer.adapter.praiseRequest = new CircleCommentRequest(outer.adapter.context, outer.found.getId(), outer.position);
        outer.adapter.praiseRequest.send();
    }
}
