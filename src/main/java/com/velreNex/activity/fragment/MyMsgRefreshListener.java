package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class MyMsgRefreshListener implements PullToRefreshBase.d<ListView> {
    final MyMsgFragment fragment;

    MyMsgRefreshListener(MyMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.applibs.widget.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "down";
        if (!fragment.loading) {
            fragment.index = 0;
            fragment.loading = true;
            fragment.requestMessages();
        }
    }

    @Override
    public void b(com.applibs.widget.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
        fragment.pullType = "up";
        if (!fragment.loading) {
            fragment.index = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.requestMessages();
        }
    }
}
