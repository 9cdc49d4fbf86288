/*
 * Reply button handler in a circle item's popup. It closes the popup and, for a logged-in user,
 * opens a text input dialog titled "回复" plus the item author's name. ReplyInputCallback receives
 * the entered text and posts it.
 */
package com.velreNex.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.velreNex.auth.Auth;
import com.velreNex.dao.CircleFound;
import com.velreNex.util.DialogUtils;

/**
 * 圈子评论回复按钮
 */
class CircleReplyClickListener implements View.OnClickListener {
    final CircleFoundAdapter adapter;

    final PopupWindow popupWindow;
    final CircleFound found;
    final int position;

    CircleReplyClickListener(CircleFoundAdapter adapter, PopupWindow popupWindow, CircleFound found, int position) {
        this.adapter = adapter;

        this.popupWindow = popupWindow;
        this.found = found;


        this.position = position;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();

        // As in the praise handler, no dialog opens when redirectIfLoggedOut returns true.
        Auth auth = new Auth(adapter.context);
        if (!auth.redirectIfLoggedOut()) {
            DialogUtils.showEditDialogNoFilter(adapter.context, "回复" + found.getUserName() + ":", null, new ReplyInputCallback(this));
        }


    }
}
