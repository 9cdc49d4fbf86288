/*
 * Drives paging for the question list. Pulling down reloads from offset 0, and pulling up loads
 * from the current adapter count. pullType records the direction. The fragment's loading flag
 * blocks a second request, and the fragment must clear it.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class MyAskPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyAskFragment fragment;

    MyAskPullListener(MyAskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The direction is recorded even when a load is already running.
        fragment.pullType = "down";
        if (!fragment.loading) {
            fragment.index = 0;
            fragment.loading = true;
            fragment.loadAnswers();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "up";
        if (!fragment.loading) {
            // The next page starts after the rows already shown, so 20 loaded items give index 20.
            fragment.index = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.loadAnswers();
        }
    }
}
