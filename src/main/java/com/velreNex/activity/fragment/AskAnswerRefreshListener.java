/*
 * Pull-to-refresh handler for the question list. Pulling down reloads from index 0, and pulling up
 * starts at the current adapter count so the next page appends. The fragment's loading flag blocks
 * overlapping loads; it is set here and has to be cleared by the load path, or later pulls do
 * nothing.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class AskAnswerRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CircleAskAnswerFragment fragment;

    AskAnswerRefreshListener(CircleAskAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.hideKeyboard();
        // pullType is updated even when a load is already running; only the index reset and the
        // load start are guarded.
        fragment.pullType = "down";
        if (!fragment.loading) {
            fragment.index = 0;
            fragment.loading = true;
            fragment.loadData();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.hideKeyboard();
        fragment.pullType = "up";
        if (!fragment.loading) {
            // With 20 items loaded, the next request starts at index 20.
            fragment.index = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.loadData();
        }
    }
}
