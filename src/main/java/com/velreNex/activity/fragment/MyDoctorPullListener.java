/*
 * Uses the same paging scheme for the doctor list. Pull-down resets index to 0, and pull-up starts
 * at the adapter count, so 15 rows give 15. Requests are skipped while loading is true, though
 * pullType is updated either way.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class MyDoctorPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyDoctorFragment fragment;

    MyDoctorPullListener(MyDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "down";
        if (!fragment.loading) {
            fragment.index = 0;
            fragment.loading = true;
            fragment.requestDoctors();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "up";
        if (!fragment.loading) {
            fragment.index = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.requestDoctors();
        }
    }
}
