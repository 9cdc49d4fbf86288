/*
 * Pull-to-refresh handler for the history list. Both directions call loadData with the fragment's
 * current startTime and endTime, so the chosen range is kept across pulls. Down resets index to 0,
 * and up continues from the adapter's row count. The loading flag keeps to one request at a time
 * and has to be cleared by the fragment.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class SexMiniteHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final SexMiniteHistoryFragment fragment;

    SexMiniteHistoryRefreshListener(SexMiniteHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "down";
        if (!fragment.loading) {
            fragment.index = 0;
            fragment.loading = true;
            fragment.loadData(fragment.startTime, fragment.endTime);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "up";
        if (!fragment.loading) {
            // Example: with 30 rows shown, the next page starts at index 30 within the same time
            // range.
            fragment.index = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.loadData(fragment.startTime, fragment.endTime);
        }
    }

}
