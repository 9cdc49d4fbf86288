/*
 * Toggles the current user's praise on a circle row from its praise icon. After checking network
 * and login, it scans the item's praise list for the session's user id. A match resets the icon,
 * clears the item's own praise flag and sends a PraiseRequest with mode 1. No match sends mode 0
 * without touching the view. Unlike the popup variant, the stored authentication value does not
 * change the outcome.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;

import com.velreNex.R;
import com.velreNex.activity.UnLoginActivity;
import com.velreNex.auth.Auth;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.CircleFound;
import com.velreNex.dao.CirclePraise;
import com.velreNex.request.PraiseRequest;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;

import java.util.List;

/**
 * 点赞
 *
 */

class PraiseClickListener implements View.OnClickListener {
    final MainCircleAdapter adapter;
    final CircleFound found;
    final MainCircleAdapter.CircleViewHolder holder;
    final int position;

    PraiseClickListener(MainCircleAdapter mainCircleAdapter, CircleFound circleFound, MainCircleAdapter.CircleViewHolder circleViewHolder, int rowPosition) {

        adapter = mainCircleAdapter;
        found = circleFound;
        holder = circleViewHolder;
        position = rowPosition;
    }

    @Override
    public void onClick(View view) {
        // Stops before any login check when there is no connection, so an offline user is not sent
        // to the login screen.
        if (!ConnectionDetector.isConnected(adapter.context)) {
            DialogUtils.showMessage(adapter.context, "没有开启网络");
            return;
        }
        adapter.currentUserId = UserSession.getUserId();
        SharedPrefsHelper.getInstance(adapter.context).getInt("authentication",
                0);
        if (!(new Auth(adapter.context)).isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, UnLoginActivity.class);
            adapter.context.startActivity(intent);
            // Returns so that redirectIfLoggedOut below is not also run after the login screen has
            // been started.
            return;
        }
        if (!(new Auth(adapter.context)).redirectIfLoggedOut()) {
            List<CirclePraise> praiseList = found.getCirclePraiseList();
            if (praiseList != null) {
                for (CirclePraise circlePraise : praiseList) {
                    if (circlePraise.getUserId().equals(adapter.currentUserId)) {
                        // The icon and the item's flag are updated before the request is sent.
                        holder.praiseIcon.setBackgroundResource(R.drawable.praise);
                        found.setMyZan(false);
                        adapter.deleteRequest = new PraiseRequest(adapter.context, found.getId(), 1, position, null);
                        adapter.deleteRequest.send();
                        return;
                    }
                }
            }

            adapter.deleteRequest = new PraiseRequest(adapter.context , found.getId(), 0, position, null);
            adapter.deleteRequest.send();
        }
    }
}
