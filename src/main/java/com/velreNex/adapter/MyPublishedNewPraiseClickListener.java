/*
 * Handles the praise button on a post row of MyPublishedNewAdapter. Without a network connection
 * it shows a message and stops. Otherwise it refreshes adapter.currentUserId, resets the
 * "authentication" preference to 0, and sends a user who is not logged in to UnLoginActivity. For
 * a logged-in user, and only when redirectIfLoggedOut returns false, it checks the post's praise
 * list for the current user and sends a PraiseRequest with 1 if found and 0 if not.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;

import com.velreNex.R;
import com.velreNex.activity.UnLoginActivity;
import com.velreNex.auth.Auth;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.MyPublished;
import com.velreNex.dao.MyPublishedPraise;
import com.velreNex.request.PraiseRequest;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;

import java.util.List;

class MyPublishedNewPraiseClickListener implements View.OnClickListener {
    final MyPublishedNewAdapter adapter;
    final MyPublished published;
    final MyPublishedNewAdapter.NewViewHolder holder;
    final int position;

    MyPublishedNewPraiseClickListener(MyPublishedNewAdapter adapter, MyPublished published, MyPublishedNewAdapter.NewViewHolder holder, int position) {
        this.adapter = adapter;
        this.published = published;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean isNetConnected = ConnectionDetector.isConnected(adapter.context);
        if (!isNetConnected) {
            DialogUtils.showMessage(adapter.context, "没有开启网络");
            return;
        }

        // Refreshed on each tap, so the praise check below uses the user logged in now.
        adapter.currentUserId = UserSession.getUserId();

        SharedPrefsHelper.getInstance(adapter.context).putInt("authentication", 0);
        Auth auth = new Auth(adapter.context);
        if (!auth.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, UnLoginActivity.class);
            adapter.context.startActivity(intent);
        } else {
            Auth note = new Auth(adapter.context);
            if (!note.redirectIfLoggedOut()) {
                boolean praised = false;
                List<MyPublishedPraise> praiseList = published.getMyPublishedPraiseList();
                if (praiseList != null) {
                    for (MyPublishedPraise praise : praiseList) {
                        // On a match, the icon switches to the praise drawable and the post's
                        // myZan flag is cleared at once, before the request is sent; the loop
                        // stops at the first match.
                        if (praise.getUserId().equals(adapter.currentUserId)) {
                            praised = true;
                            holder.praiseIcon.setBackgroundResource(R.drawable.praise);
                            published.setMyZan(false);
                            break;
                        }
                    }
                    adapter.praiseRequest = new PraiseRequest(adapter.context, published.getId(), praised ? 1 : 0, position, null);
                    adapter.praiseRequest.execute();

                    return;
                }

                // Reached only when the praise list is null, so the flag here is always 0.
                adapter.praiseRequest = new PraiseRequest(adapter.context, published.getId(), praised ? 1 : 0, position, null);
                adapter.praiseRequest.execute();
            }
        }
    }
}
