/*
 * Pull-to-refresh handler for the task video list. Both directions set pullType and call the same
 * loadData. isLoadingMore lets only one load run at a time and has to be cleared by the fragment.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class TaskVideoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final TaskVideoFragment fragment;

    TaskVideoRefreshListener(TaskVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "down";
        if (!fragment.isLoadingMore) {
            // No index is set here, unlike the other list listeners, so loadData works out what to
            // fetch from pullType.
            fragment.isLoadingMore = true;
            fragment.loadData();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "up";
        if (!fragment.isLoadingMore) {
            fragment.isLoadingMore = true;
            fragment.loadData();
        }
    }

}
