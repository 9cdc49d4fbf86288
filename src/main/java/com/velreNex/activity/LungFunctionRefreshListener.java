/*
 * Pull-to-refresh listener for LungFucationActivity's scroll view: pulling down requests the lung
 * test again.
 */
package com.velreNex.activity;

import android.widget.ScrollView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class LungFunctionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final LungFucationActivity activity;

    LungFunctionRefreshListener(LungFucationActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.requestLungTest();
    }

    /**
     * Empty, so a pull-up gesture starts no request.
     */
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

}
