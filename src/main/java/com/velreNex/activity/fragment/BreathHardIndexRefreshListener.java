/*
 * Pull-to-refresh handler for the answer list. Pulling down reloads the first page with the
 * current keyword, and pulling up asks for the page that starts after the items already shown. The
 * fragment's loading flag is set before loadAnswers so a second pull cannot start another request
 * while one runs.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

/**
 * 问答列表-刷新数据事件
 */
class BreathHardIndexRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    final BreathHardIndexFragment fragment;

    BreathHardIndexRefreshListener(BreathHardIndexFragment breathHardIndexFragment) {
        fragment = breathHardIndexFragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.hideKeyboard();
        // pullType is updated even while a load is running, whereas pageIndex and keyword change
        // only when a new load starts.
        fragment.pullType = "down";
        if (!fragment.loading) {
            fragment.pageIndex = 0;
            fragment.keyword = fragment.keywordEdit.getText().toString();
            fragment.loading = true;
            fragment.loadAnswers();
        }
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.hideKeyboard();
        fragment.pullType = "up";
        if (!fragment.loading) {
            // The offset equals the loaded item count. For example, with 20 items shown the next
            // request starts at 20.
            fragment.pageIndex = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.loadAnswers();
        }
    }
}
