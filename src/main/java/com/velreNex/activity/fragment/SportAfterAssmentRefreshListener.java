/*
 * Handles pull-down on the assessment scroll view. It requests fresh data only when a connection
 * exists and otherwise ends the refresh at once. Pull-up does nothing.
 */
package com.velreNex.activity.fragment;

import android.widget.ScrollView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

class SportAfterAssmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final SportAfterAssmentFragment fragment;

    SportAfterAssmentRefreshListener(SportAfterAssmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        if (ConnectionDetector.isConnected(fragment.context)) {
            fragment.requestData();
        } else {
            // No request is made offline, so the refresh is ended here because no response will
            // arrive to end it.
            fragment.scrollView.onRefreshComplete(false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }
}
