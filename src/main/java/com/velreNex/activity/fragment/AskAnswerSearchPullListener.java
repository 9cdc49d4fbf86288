/*
 * Pull-to-refresh handler for search results. Down restarts the query at index 0, and up requests
 * more starting at the adapter's current count. A load starts only when the fragment's loading
 * flag is clear, and it is set before calling loadSearchData.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class AskAnswerSearchPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CircleAskAnswerSearchFragment fragment;

    AskAnswerSearchPullListener(CircleAskAnswerSearchFragment fragment) {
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
            // With 15 results showing, the next page is requested from index 15.
            fragment.index = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.loadSearchData();
        }
    }
}
