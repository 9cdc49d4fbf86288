/*
 * Pull-to-refresh handler for the medication list. Pulling down reloads from index 0, and pulling
 * up fetches from the adapter's current row count. The shared loading flag blocks a second request
 * while one runs, so the fragment has to clear it when the request ends.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class RightMedicationRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final RightMedicationFragment fragment;

    RightMedicationRefreshListener(RightMedicationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pullType is updated even when a load is already running and no new request is made.
        fragment.pullType = "down";
        if (!fragment.loading) {
            fragment.index = 0;
            fragment.loading = true;
            fragment.requestData();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "up";
        if (!fragment.loading) {
            // Example: with 20 rows shown, the next request starts at index 20.
            fragment.index = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.requestData();
        }
    }
}
