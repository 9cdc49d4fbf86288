/*
 * Pull-to-refresh handler for the CircleFoundFragment list. Down reloads from index 0, and up
 * loads the next page starting at the adapter's current count. The loading flag set here keeps a
 * second pull from starting a parallel load.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class FoundRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CircleFoundFragment fragment;

    FoundRefreshListener(CircleFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "down";
        if (!fragment.loading) {
            fragment.index = 0;
            fragment.loading = true;
            fragment.loadData();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "up";
        if (!fragment.loading) {
            // With 30 items shown, the next load starts at index 30.
            fragment.index = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.loadData();
        }
    }

}
