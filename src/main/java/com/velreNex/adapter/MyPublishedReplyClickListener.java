/*
 * Handles the reply item of a post's popup in MyPublishedAdapter. It closes the popup first, then
 * shows an unlogged-in message and stops when UserSession has no user id. Otherwise it opens an
 * edit dialog titled "回复<author>:" with no preset text through showEditDialogNoFilter, and
 * MyPublishedReplyCallback sends the confirmed text.
 */
package com.velreNex.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.MyPublished;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

class MyPublishedReplyClickListener implements View.OnClickListener {
    final MyPublishedAdapter adapter;
    final PopupWindow popupWindow;
    final MyPublished published;
    final int position;

    MyPublishedReplyClickListener(MyPublishedAdapter adapter, PopupWindow popupWindow, MyPublished published, int position) {
        this.adapter = adapter;
        this.popupWindow = popupWindow;
        this.published = published;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
            // 需要判断登录用户是否注册
            String currentUserId = UserSession.getUserId();
            if (AppUtils.StringUtil.isEmpty(currentUserId)) {
                DialogUtils.showMessageRes(adapter .context, R.string.str_unlogin_tip);
                return;
            }
            DialogUtils.showEditDialogNoFilter(adapter.context, "回复" + published.getUserName() + ":", null, new MyPublishedReplyCallback(this));
    }
}
