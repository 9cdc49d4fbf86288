package com.velreNex.activity.fragment;

import android.os.Handler;
import android.widget.ScrollView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

/**
 * Handles pulls on the week scroll view. When connected, a downward pull resets the fragment's
 * load flags and requests both health records and sport history. When offline, it ends the refresh
 * and posts CopdHealthWeekDelayRunnable to show the failure layout 3000 ms later.
 */
class CopdHealthWeekRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    CopdHealthWeekRefreshListener(CopdHealthWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        if (ConnectionDetector.isConnected(fragment.context)) {
            // The flags are reset before either request starts.
            fragment.resetLoadFlags();
            fragment.requestHealthRecords();
            fragment.requestSportHistory();
        } else {
            fragment.refreshScrollView.onRefreshComplete(false);
            // new Handler() binds to the current thread's looper, so the delayed runnable runs on
            // the thread that delivered the pull.
            new Handler().postDelayed(new CopdHealthWeekDelayRunnable(this), 3000L);
        }
    }

    /**
     * Upward pulls start no load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {

    }

    final CopdHealthWeekFragment fragment;
}
