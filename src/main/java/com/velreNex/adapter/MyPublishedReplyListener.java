/*
 * Handles the reply action of a published-post popup. It closes the popup, then shows a
 * not-logged-in message when the session has no user id, and otherwise opens a text dialog titled
 * with the author's name. ReplyCallback2 reads this listener's published item, position and
 * adapter to send the entered reply.
 */
package com.velreNex.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.MyPublished;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.AppUtils.StringUtil;

final class MyPublishedReplyListener implements View.OnClickListener {

    final MyPublished published;

    final int         position;

    final PopupWindow popupWindow;

    MyPublishedReplyListener(final MyPublishedNewAdapter adapter, final PopupWindow popupWindow,
                             final MyPublished published, final int pos) {
        this.adapter = adapter;
        this.popupWindow = popupWindow;
        this.published = published;
        this.position = pos;

    }

    final MyPublishedNewAdapter adapter;

    @Override
    public void onClick(final View v) {
        popupWindow.dismiss();
        if (StringUtil.isEmpty(UserSession.getUserId())) {
            DialogUtils.showMessageRes(adapter.context, R.string.str_unlogin_tip);
        } else {
            DialogUtils.showEditDialogNoFilter(adapter.context, "回复" + published.getUserName()
                + ":", null, new ReplyCallback2(this));
        }
    }
}
