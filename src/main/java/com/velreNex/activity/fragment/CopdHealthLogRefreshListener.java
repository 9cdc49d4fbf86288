package com.velreNex.activity.fragment;

import android.os.Handler;
import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.AppUtils;
import com.velreNex.util.ConnectionDetector;

/**
 * Pull handler for the health log list. a sets pullType to "down" and reloads from the first page;
 * b sets pullType to "up" and loads the next page.
 */
class CopdHealthLogRefreshListener implements PullToRefreshBase.d<ListView> {

    CopdHealthLogRefreshListener(CopdHealthLogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> listPullToRefreshBase) {
        // pullType is set before the network check, so it changes even when nothing is loaded.
        fragment.pullType = "down";
        if (ConnectionDetector.isConnected(fragment.context)) {
            // The loading flag prevents a second request while one is in flight. A pull during a
            // load is ignored.
            if (!fragment.loading) {
                fragment.pageIndex = 0;
                // A fresh reload also resets lastTime to now and sets needRefresh.
                fragment.lastTime = AppUtils.getCurrentTime();
                fragment.needRefresh = true;
                fragment.loading = true;
                fragment.loadData();
            }
        } else {
            fragment.pullListView.f();
            // When offline, the footer is shown again after 2000 ms. 0 is View.VISIBLE.
            new Handler().postDelayed(new CopdHealthLogDownDelayRunnable(this), 2000L);
        }
    }

    @Override
    public void b(PullToRefreshBase<ListView> listPullToRefreshBase) {
        fragment.pullType = "up";
        if (ConnectionDetector.isConnected(fragment.context)) {
            if (!fragment.loading) {
                // The next page starts after the rows already shown. For example, with 20 rows the
                // request uses pageIndex 20.
                fragment.pageIndex = fragment.adapter.getCount();
                fragment.loading = true;
                fragment.loadData();
            }
        } else {
            fragment.pullListView.f();
            new Handler().postDelayed(new CopdHealthLogUpDelayRunnable(this), 2000L);
        }
    }

    final CopdHealthLogDetailFragment fragment;
}
