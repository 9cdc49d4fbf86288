/*
 * Handles the praise item of a circle row's popup menu by checking login and the stored
 * authentication value, then sending a PraiseRequest for the row. Whether the session's user id
 * already appears in the item's praise list picks the request's mode argument: 1 if found, 0
 * otherwise. The request is kept in the adapter's deleteRequest field, so each send replaces the
 * one stored before.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.velreNex.R;
import com.velreNex.activity.UnLoginActivity;
import com.velreNex.auth.Auth;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.CircleFound;
import com.velreNex.dao.CirclePraise;
import com.velreNex.request.PraiseRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;

import java.util.List;

class PopupPraiseClickListener implements View.OnClickListener {
    final MainCircleAdapter adapter;
    final PopupWindow window;
    final CircleFound found;
    final int position;

    PopupPraiseClickListener(MainCircleAdapter mainCircleAdapter, PopupWindow popupWindow, CircleFound circleFound, int i) {
        adapter = mainCircleAdapter;
        window = popupWindow;
        found = circleFound;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // Refreshed on every click so the list check below compares against the session's current
        // user id.
        adapter.currentUserId = UserSession.getUserId();
        int authState = SharedPrefsHelper.getInstance(adapter.context).getInt("authentication", 0);
        if (!(new Auth(adapter.context)).isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, UnLoginActivity.class);
            adapter.context.startActivity(intent);
        } else if (authState != 2) {
            DialogUtils.showMessageRes(adapter.context, R.string.str_no_authentication);
        } else {
            // The popup closes only once both checks pass; on the earlier branches it stays open.
            window.dismiss();
            if (!(new Auth(adapter.context)).redirectIfLoggedOut()) {
                List<CirclePraise> praiseList = found.getCirclePraiseList();
                // A null list counts as no praise by this user, so control falls through to the
                // mode 0 request.
                if (praiseList != null) {
                    for (CirclePraise circlePraise : praiseList) {
                        if (circlePraise.getUserId().equals(adapter.currentUserId)) {
                            adapter.deleteRequest = new PraiseRequest(adapter.context, found.getId(), 1, position, null);
                            adapter.deleteRequest.send();
                            return;
                        }
                    }
                }
                adapter.deleteRequest = new PraiseRequest(adapter.context, found.getId(), 0, position, null);
                adapter.deleteRequest.send();
            }
        }
    }
}
