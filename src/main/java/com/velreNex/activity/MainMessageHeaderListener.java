/*
 * Header callbacks that MainTabSelectListener installs for tab 4, reaching MainActivity through
 * parent. The right button opens MyMsgActivity for a logged-in user and otherwise shows a
 * not-logged-in message. The left button runs the activity's callback when one is set, and the
 * other callbacks do nothing.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.auth.Auth;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

class MainMessageHeaderListener implements HeaderView.HeaderClickCallback {
    final MainTabSelectListener parent;

    MainMessageHeaderListener(MainTabSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onValueSelected(int value) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightTextClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
        Auth auth = new Auth(parent.activity);
        if (!auth.isLoggedIn()) {
            DialogUtils.showMessage(parent.activity, "您还未登录");
        } else {
            Intent intent = new Intent(parent.activity, MyMsgActivity.class);
            parent.activity.startActivity(intent);
        }
    }

    @Override
    public void onLeftClick(View v) {
        System.out.println();
        // When callback is null, a left press has no effect.
        if (parent.activity.callback != null) {
            parent.activity.callback.execute();
        }
    }
}
