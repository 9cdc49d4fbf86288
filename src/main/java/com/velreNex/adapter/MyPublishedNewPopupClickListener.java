/*
 * Handles the praise item of a post's popup menu. It closes the popup, and when UserSession has no
 * user id it shows an unlogged-in message and stops. Otherwise it sends a PraiseRequest whose flag
 * tells whether the user has already praised the post. The flag is 1 when any entry in the post's
 * praise list has a userId equal to adapter.currentUserId, else 0, including when the list is
 * null.
 */
package com.velreNex.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.MyPublished;
import com.velreNex.dao.MyPublishedPraise;
import com.velreNex.request.PraiseRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

import java.util.List;

class MyPublishedNewPopupClickListener implements View.OnClickListener {
    final MyPublishedNewAdapter adapter;
    final PopupWindow popupWindow;
    final MyPublished published;
    final int position;

    MyPublishedNewPopupClickListener(MyPublishedNewAdapter adapter, PopupWindow popupWindow, MyPublished published, int position) {
        this.adapter = adapter;
        this.popupWindow = popupWindow;
        this.published = published;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the popup closes even when the login check stops the method.
        popupWindow.dismiss();
        // 需要判断当前用户是否已经点赞，
        String currentUserId = UserSession.getUserId();
        if (AppUtils.StringUtil.isEmpty(currentUserId)) {
            DialogUtils.showMessageRes(adapter.context, R.string.str_unlogin_tip);
            return;
        }
        boolean praised = false;
        List<MyPublishedPraise> praiseList = published.getMyPublishedPraiseList();
        if (praiseList != null) {
            for (MyPublishedPraise praise : praiseList) {
                // The match is made against adapter.currentUserId, not the id just read from
                // UserSession.
                if (praise.getUserId().equals(adapter.currentUserId)) {
                    praised = true;
                }
            }
        }
        // For example, entries for users "7" and "9" with currentUserId "9" give flag 1, and an
        // empty list gives 0.
        adapter.praiseRequest = new PraiseRequest(adapter.context, published.getId(), praised ? 1 : 0, position, adapter.currentUserId);
        adapter.praiseRequest.execute();
    }
}
