/*
 * Handles the reply item of a circle row's popup. Once the user is logged in and the stored
 * authentication value is 2, it closes the popup and opens an edit dialog addressed to the item's
 * author; PopupReplyCallback sends the confirmed text. A logged-out user is sent to
 * UnLoginActivity instead, and any other authentication value shows the no-authentication message.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.velreNex.R;
import com.velreNex.activity.UnLoginActivity;
import com.velreNex.auth.Auth;
import com.velreNex.dao.CircleFound;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;

class PopupReplyClickListener implements View.OnClickListener {
    final MainCircleAdapter adapter;
    final PopupWindow window;
    final CircleFound found;
    final int position;

    PopupReplyClickListener(MainCircleAdapter mainCircleAdapter, PopupWindow popupWindow, CircleFound circleFound, int i) {
        adapter = mainCircleAdapter;
        window = popupWindow;
        found = circleFound;
        position = i;
    }

    @Override
    public void onClick(View view) {
        int authState = SharedPrefsHelper.getInstance(adapter.context).getInt("authentication", 0);
        if (!(new Auth(adapter.context)).isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, UnLoginActivity.class);
            adapter.context.startActivity(intent);
        } else if (authState != 2) {
            DialogUtils.showMessageRes(adapter.context, R.string.str_no_authentication);
        } else {
            // Dismissed just before the dialog opens, and only on this branch.
            window.dismiss();
            if (!(new Auth(adapter.context)).redirectIfLoggedOut()) {
                DialogUtils.showEditDialogNoFilter(adapter.context, "回复" + this.found.getUserName() + ":", null, new PopupReplyCallback(this));
                return;

            }
        }
    }
}
