/*
 * Runs after the user confirms the delete dialog of a long-pressed task video. It sends a delete
 * request for that video's id, but only while the adapter's connection detector reports a
 * connection; offline, the confirmation does nothing.
 */
package com.velreNex.adapter;

import com.velreNex.request.DeleteVideoRequest;
import com.velreNex.util.DialogUtils;

import java.util.HashMap;

class TaskVideoDeleteCallback extends DialogUtils.EmptyCallback {

    TaskVideoDeleteCallback(final TaskVideoLongClickListener taskVideoLongClickListener) {
        this.owner = taskVideoLongClickListener;
    }

    final TaskVideoLongClickListener owner;

    @Override
    public void onConfirm(final Object result) {
        deleteVideo((Void) result);
    }

    public void deleteVideo(final Void v) {
        if (owner.adapter.connectionDetector.isConnected()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("videoid", owner.video.getVideoid());
            DeleteVideoRequest request = new DeleteVideoRequest(owner.adapter.context, map);
            request.execute();
        }
    }
}
