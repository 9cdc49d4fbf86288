/*
 * Opens the reply dialog from a circle row's reply button. With no network it shows a message, and
 * a logged-out user is sent to UnLoginActivity. Otherwise an edit dialog titled with the author's
 * name hands its text to ReplyCallback. The stored authentication value does not affect the
 * outcome here, unlike in PopupReplyClickListener.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.UnLoginActivity;
import com.velreNex.auth.Auth;
import com.velreNex.dao.CircleFound;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;

class ReplyClickListener2 implements View.OnClickListener {
    final MainCircleAdapter adapter;
    final CircleFound found;
    final int position;

    ReplyClickListener2(MainCircleAdapter mainCircleAdapter, CircleFound circleFound, int i) {
        adapter = mainCircleAdapter;
        found = circleFound;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (!ConnectionDetector.isConnected(adapter.context)) {
            DialogUtils.showMessage(adapter.context, "没有开启网络");
            return;
        }
        SharedPrefsHelper.getInstance(adapter.context).getInt("authentication", 0);
        if (!(new Auth(adapter.context)).isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, UnLoginActivity.class);
            adapter.context.startActivity(intent);
            return;
        }
        // The dialog opens only when redirectIfLoggedOut returns false.
        if (!(new Auth(adapter.context)).redirectIfLoggedOut())
            DialogUtils.showEditDialog(adapter.context, "回复" + found.getUserName() + ":", null, new ReplyCallback(this));
    }
}
