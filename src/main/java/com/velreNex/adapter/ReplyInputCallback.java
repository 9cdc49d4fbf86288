/*
 * Callback for the reply input dialog. The entered text arrives in onConfirm as an Object and is
 * cast to String. Empty text shows a prompt asking for reply content. Otherwise a
 * CircleListRequest carrying the item id, the text and the position is stored on the adapter and
 * executed.
 */
package com.velreNex.adapter;

import com.velreNex.request.CircleListRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.calendar.CalendarUtils;

class ReplyInputCallback extends DialogUtils.EmptyCallback {
    final CircleReplyClickListener parentClick;

    ReplyInputCallback(CircleReplyClickListener parentClick) {
        this.parentClick = parentClick;
    }

    @Override
    public void onConfirm(Object data) {
        onReplyConfirmed((String) data);
    }

    public void onReplyConfirmed(String reply) {
        if (CalendarUtils.isEmpty(reply)) {
            DialogUtils.showMessage(parentClick.adapter.context, "请填写回复内容");
        } else {
            parentClick.adapter.circleRequest = new CircleListRequest(parentClick.adapter.context, parentClick.found.getId(), reply,
                    null, 0L, parentClick.position, null);
            parentClick.adapter.circleRequest.execute();
        }
    }
}
