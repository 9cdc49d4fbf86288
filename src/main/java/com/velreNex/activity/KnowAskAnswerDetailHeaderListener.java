package com.velreNex.activity;

import android.view.View;

import com.velreNex.auth.Auth;
import com.velreNex.widget.HeaderView;

class KnowAskAnswerDetailHeaderListener extends HeaderView.HeaderClickListener {
    final KnowAskAnserDetailActivity activity;

    KnowAskAnswerDetailHeaderListener(KnowAskAnserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onRightClick(View v) {
        Auth auth = new Auth(activity);
        // When redirectIfLoggedOut is true nothing else happens; the menu opens only once it returns false.
        if (auth.redirectIfLoggedOut()) {
            return;
        }
        // The more-menu popup is given the header view.
        activity.showMorePopup(activity.headerView);
    }
}
