/*
 * Pages the collection list on pull gestures, but only while a connection exists. With a
 * connection, pull-down reloads from index 0 and pull-up continues from the adapter count plus
 * one. Both set loading until the fragment clears it. Without a connection, the refresh indicator
 * is stopped and the load-failure layout appears three seconds later.
 */
package com.velreNex.activity.fragment;

import android.os.Handler;
import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

class MyCollectPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyCollectFragment fragment;

    MyCollectPullListener(MyCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "down";
        if (!fragment.loading) {
            if (ConnectionDetector.isConnected(fragment.context)) {
                fragment.index = 0;
                fragment.loading = true;
                fragment.loadCollects();
            } else {
                // Ends the pull animation with false, then shows the failure view after 3000 ms
                // through a Handler on the current thread.
                fragment.listView.onRefreshComplete(false);
                new Handler().postDelayed(new MyCollectShowRunnable(this), 3000);
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "up";
        if (!fragment.loading) {
            if (ConnectionDetector.isConnected(fragment.context)) {
                // The offset is one past the count here, so 10 shown items give index 11, unlike
                // the other pull listeners, which use the count itself.
                fragment.index = fragment.adapter.getCount() + 1;
                fragment.loading = true;
                fragment.loadCollects();
            } else {
                fragment.listView.onRefreshComplete(false);
                new Handler().postDelayed(new MyCollectLoadShowRunnable(this), 3000);
            }
        }
    }
}
