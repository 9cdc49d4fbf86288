/*
 * Handles pull gestures on the acute-break list. Each pull hides the keyboard and records pullType
 * on the shared fragment. Unless a load is already running, it then sets pageIndex and the loading
 * flag and calls loadData. This class keeps no state of its own and only writes the fragment's
 * fields.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class AcuteBreakRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    AcuteBreakRefreshListener(AcuteBreakFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listPullToRefreshBase) {
        fragment.hideKeyboard();
        fragment.pullType = "down";
        // While loading is true the pull still updates pullType, but no second request starts.
        if (!fragment.loading) {
            fragment.pageIndex = 0;
            // A downward pull restarts at page 0 and rereads the search box, so edited keywords
            // take effect only on a refresh.
            fragment.keywords = fragment.keywordEdit.getText().toString();
            fragment.loading = true;
            fragment.loadData();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listPullToRefreshBase) {
        fragment.hideKeyboard();
        fragment.pullType = "up";
        if (!fragment.loading) {
            // The next page starts at the number of rows already shown: with 20 rows loaded,
            // pageIndex becomes 20. Keywords are not reread, so paging continues the last search.
            fragment.pageIndex = fragment.adapter.getCount();
            fragment.loading = true;
            fragment.loadData();
        }
    }

    final AcuteBreakFragment fragment;
}
