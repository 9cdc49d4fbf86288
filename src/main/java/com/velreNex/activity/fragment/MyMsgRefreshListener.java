/*
 * Pull-to-refresh handler for the message list. Each pull records pullType, then starts a request
 * only when loading is false, and sets loading to block overlapping requests. Pulling down resets
 * index to 0, while pulling up sets it to the number of items already in the adapter.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class MyMsgRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyMsgFragment fragment;

    MyMsgRefreshListener(MyMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(com.applibs.widget.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "down";
        // pullType is set even when a request is running and the pull is ignored.
        if (!fragment.loading) {
            fragment.index = 0;
            fragment.loading = true;
            fragment.requestMessages();
        }
    }

    @Override
    public void onPullUpToRefresh(com.applibs.widget.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "up";
        if (!fragment.loading) {
            // Example: with 20 messages in the adapter, index becomes 20.
            fragment.index = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.requestMessages();
        }
    }
}
