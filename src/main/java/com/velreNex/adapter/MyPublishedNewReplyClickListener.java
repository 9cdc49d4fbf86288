/*
 * Opens a reply dialog for a post after network and login checks. No connection shows a message,
 * and a user who is not logged in goes to UnLoginActivity. Otherwise, when redirectIfLoggedOut
 * returns false, an edit dialog titled "回复<author>:" opens with no preset text, and
 * MyPublishedNewReplyCallback sends whatever is confirmed.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.UnLoginActivity;
import com.velreNex.auth.Auth;
import com.velreNex.dao.MyPublished;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;

class MyPublishedNewReplyClickListener implements View.OnClickListener {
    final MyPublishedNewAdapter adapter;
    final MyPublished published;
    final int position;

    MyPublishedNewReplyClickListener(MyPublishedNewAdapter adapter, MyPublished published, int position) {
        this.adapter = adapter;
        this.published = published;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean isNetConnected = ConnectionDetector.isConnected(adapter.context);
        if (!isNetConnected) {
            DialogUtils.showMessage(adapter.context, "没有开启网络");
            return;
        }

        // The "authentication" preference is reset to 0 on every tap that passes the network
        // check, before login is tested.
        SharedPrefsHelper.getInstance(adapter.context).putInt("authentication", 0);
        Auth auth = new Auth(adapter.context);
        if (!auth.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, UnLoginActivity.class);
            adapter.context.startActivity(intent);
        } else {
            Auth note = new Auth(adapter.context);
            if (!note.redirectIfLoggedOut()) {
                DialogUtils.showEditDialog(adapter.context, "回复" + published.getUserName() + ":", (String) null, new MyPublishedNewReplyCallback(this));
            }
        }
    }
}
