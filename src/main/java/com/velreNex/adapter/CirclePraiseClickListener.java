/*
 * Handles the resonance button in a circle item's popup. On click it closes the popup, refreshes
 * the adapter's currentUserId and, if the user is logged in, checks whether that user already
 * appears in the item's praise list. It then sends a PraiseRequest with flag 1 when the user has
 * already praised and 0 otherwise, storing the request on the adapter before executing it.
 */
package com.velreNex.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.velreNex.auth.Auth;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.CircleFound;
import com.velreNex.dao.CirclePraise;
import com.velreNex.request.PraiseRequest;

import java.util.List;

/**
 * 圈子共鸣按钮
 */
class CirclePraiseClickListener implements View.OnClickListener {
    final CircleFoundAdapter adapter;

    final PopupWindow popupWindow;
    final CircleFound found;
    final int position;

    CirclePraiseClickListener(CircleFoundAdapter adapter, PopupWindow popupWindow, CircleFound found, int position) {
        this.adapter = adapter;


        this.popupWindow = popupWindow;
        this.found = found;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        adapter.currentUserId = UserSession.getUserId();

        Auth auth = new Auth(adapter.context);
        // Nothing is sent when redirectIfLoggedOut returns true.
        if (!auth.redirectIfLoggedOut()) {
            List<CirclePraise> praiseList = found.getCirclePraiseList();
            boolean isPraised = false;
            if (praiseList != null) {
                for (CirclePraise praise : praiseList) {
                    // Each entry's getUserId() must be non-null. A null list skips this scan, and
                    // an empty list finds no match; both end at the flag-0 request below.
                    if (praise.getUserId().equals(adapter.currentUserId)) {
                        isPraised = true;
                        break;
                    }
                }
                // Already praised: flag 1 is sent, and the return skips the flag-0 request below.
                if (isPraised) {
                    // 当前用户已经共鸣过
                    adapter.praiseRequest = new PraiseRequest(
                            adapter.context,
                            found.getId(),
                            1,
                            position,
                            null
                    );
                    adapter.praiseRequest.execute();
                    return;
                }
            }
            // Reached for a null list or when no entry matches the current user.
            adapter.praiseRequest = new PraiseRequest(
                    adapter.context,
                    found.getId(),
                    0,
                    position,
                    null
            );
            adapter.praiseRequest.execute();
        }
    }
}
