package com.velreNex.activity;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

class VelreNexGradePullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final VelreNexGradeActivity activity;

    VelreNexGradePullListener(VelreNexGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Offline, a pull does nothing: no request and no list refresh.
        if (ConnectionDetector.isConnected(activity)) {
            activity.requestGradeData();
            activity.listView.setRefreshing();
        }
    }

    /**
     * Pull-up loading is not handled by this listener.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
