/*
 * Pull-to-refresh handler for the published list. When no load is running and the device is
 * connected, a pull sets pageIndex (0 for down, the adapter count for up), sets isLoadingMore and
 * calls requestList. Offline, it completes the pull at once and shows loadFailLayout three seconds
 * later through a posted Runnable. isLoadingMore keeps a second pull from starting a request while
 * one is running.
 */
package com.velreNex.activity.fragment;

import android.os.Handler;
import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

class MyPublishedRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyPublishedFragment fragment;

    MyPublishedRefreshListener(MyPublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "down";
        // pullType is recorded before this check, so an ignored pull still changes it.
        if (!fragment.isLoadingMore) {
            if (ConnectionDetector.isConnected(fragment.context)) {
                fragment.pageIndex = 0;
                fragment.isLoadingMore = true;
                fragment.requestList();
            } else {
                // The no-argument Handler posts to the Looper of the thread running this callback.
                fragment.publishListView.onRefreshComplete(false);
                Handler handler = new Handler();
                Runnable runnable = new ShowEmptyViewAfterDownRunnable(this);
                // The delay is 3000 ms before loadFailLayout becomes visible.
                handler.postDelayed(runnable, 3000);
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "up";
        if (!fragment.isLoadingMore) {
            if (ConnectionDetector.isConnected(fragment.context)) {
                // Example: with 10 items shown, pageIndex becomes 10.
                fragment.pageIndex = fragment.publishedAdapter.getCount();
                fragment.isLoadingMore = true;
                fragment.requestList();
            } else {
                fragment.publishListView.onRefreshComplete(false);
                Handler handler = new Handler();
                Runnable runnable = new ShowEmptyViewAfterUpRunnable(this);
                handler.postDelayed(runnable, 3000);
            }
        }
    }
}
