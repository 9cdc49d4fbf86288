package com.velreNex.activity.fragment;

import android.os.Handler;
import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.AppUtils;
import com.velreNex.util.ConnectionDetector;

/**
 * Pull handler for the health log list. a sets loadDirection to "down" and reloads from the first page;
 * b sets loadDirection to "up" and loads the next page.
 */
class CopdHealthLogRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    CopdHealthLogRefreshListener(CopdHealthLogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listPullToRefreshBase) {
        // loadDirection is set before the network check, so it changes even when nothing is loaded.
        fragment.loadDirection = "down";
        if (ConnectionDetector.isConnected(fragment.context)) {
            // The refreshing flag prevents a second request while one is in flight. A pull during a
            // load is ignored.
            if (!fragment.refreshing) {
                fragment.startIndex = 0;
                // A fresh reload also resets currentDate to today and sets firstLoad.
                fragment.currentDate = AppUtils.getCurrentDate();
                fragment.firstLoad = true;
                fragment.refreshing = true;
                fragment.loadLogs();
            }
        } else {
            fragment.listView.onRefreshComplete();
            // When offline, the load-fail layout is shown again after 2000 ms.
            new Handler().postDelayed(new CopdHealthLogDownDelayRunnable(this), 2000L);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listPullToRefreshBase) {
        fragment.loadDirection = "up";
        if (ConnectionDetector.isConnected(fragment.context)) {
            if (!fragment.refreshing) {
                // The next page starts after the rows already shown. For example, with 20 rows the
                // request uses pageIndex 20.
                fragment.startIndex = fragment.adapter.getCount();
                fragment.refreshing = true;
                fragment.loadLogs();
            }
        } else {
            fragment.listView.onRefreshComplete();
            new Handler().postDelayed(new CopdHealthLogUpDelayRunnable(this), 2000L);
        }
    }

    final CopdHealthLogDetailFragment fragment;
}
