/*
 * Pull-to-refresh handler for the search result list. Pulling down reloads from index 0, and
 * pulling up continues from the adapter's item count. The fragment's loading flag must be false
 * for either to start a load.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class AskAnswerSearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CircleAskAnswerSearchFragment fragment;

    AskAnswerSearchRefreshListener(CircleAskAnswerSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "down";
        if (!fragment.loading) {
            fragment.index = 0;
            fragment.loading = true;
            fragment.loadSearchData();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "up";
        if (!fragment.loading) {
            // The current count is the offset of the next page, e.g. 10 items loaded gives index
            // 10.
            fragment.index = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.loadSearchData();
        }
    }
}
