/*
 * Pull-to-refresh handler for the doctor-visit record list. Pulling down reloads from index 0, and
 * pulling up continues from the adapter's row count. Each pull first resets noMoreShown, which
 * AddSeeDoctorRecordClickListener sets to true. The loading flag keeps to one request at a time
 * and has to be cleared by the fragment afterwards.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class SeeDoctorRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final SeeDoctorRecordFragment fragment;

    SeeDoctorRecordRefreshListener(SeeDoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The reset happens before the loading check, so it applies even when no request starts.
        fragment.noMoreShown = false;
        fragment.pullType = "down";
        if (!fragment.loading) {
            fragment.index = 0;
            fragment.loading = true;
            fragment.requestData();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.noMoreShown = false;
        fragment.pullType = "up";
        if (!fragment.loading) {
            // Example: with 15 records loaded, the request starts at index 15.
            fragment.index = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.requestData();
        }
    }

}
