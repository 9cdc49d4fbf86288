/*
 * Retry button for the published list. When connected, it starts requestList, hides loadFailLayout
 * and puts the list into its refreshing state; offline, the tap does nothing.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.util.ConnectionDetector;

class MyPublishedRetryClickListener implements View.OnClickListener {
    final MyPublishedFragment fragment;

    MyPublishedRetryClickListener(MyPublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ConnectionDetector.isConnected(fragment.context)) {
            // Unlike the refresh listener, this sets neither pageIndex nor isLoadingMore, so it
            // uses whatever offset the last pull left.
            fragment.requestList();
            fragment.loadFailLayout.setVisibility(View.GONE);
            fragment.publishListView.setRefreshing();
            fragment.publishListView.setRefreshing(true);
        }
    }
}
