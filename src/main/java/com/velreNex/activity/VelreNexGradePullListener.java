/*
 * Pull-to-refresh listener for the grade list. Pulling down while online requests grade data and
 * puts the list into its refreshing state; pulling up does nothing.
 */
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
        // Offline, a pull makes no request and the refresh is ended at once.
        if (ConnectionDetector.isConnected(activity)) {
            activity.requestGradeData();
            // The refreshing state is set right after the request starts. This method does not end
            // it.
            activity.listView.setRefreshing();
        } else {
            refreshView.onRefreshComplete();
        }
    }

    /**
     * Pull-up is accepted but has an empty body, so it neither loads nor completes anything.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
