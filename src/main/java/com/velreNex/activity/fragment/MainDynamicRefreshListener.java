/*
 * Pages the friends' dynamics list when online: pulling down restarts at pageIndex 0, pulling up
 * continues from the adapter's row count, and loading blocks a second request. Offline, both
 * gestures show the top notice and use a Handler to tidy up later.
 */
package com.velreNex.activity.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

/**
 * 主页好友动态刷新事件
 * 
 */
class MainDynamicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MainDynamicFragment fragment;

	MainDynamicRefreshListener(MainDynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pullType is set only when online; the offline branch leaves it unchanged.
		if (ConnectionDetector.isConnected(fragment.context)) {
			fragment.pullType = "down";
			if (!fragment.loading) {
				fragment.pageIndex = 0;
				fragment.loading = true;
				fragment.requestFoundList();
			}
		} else {
			fragment.topNotifyText.setVisibility(View.VISIBLE);
			// new Handler() binds to the calling thread's looper, which is the UI thread for these
			// callbacks, so the posted tasks may touch views.
			Handler handler = new Handler();
			// The refresh spinner stops at 1000 ms and the notice hides at 3000 ms.
			handler.postDelayed(new MainDynamicHideStatusTask(this), 3000);
			handler.postDelayed(new MainDynamicDismissLoadingTask(this), 1000);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (ConnectionDetector.isConnected(fragment.context)) {
			fragment.pullType = "up";
			if (!fragment.loading) {
				// With 30 items listed, pageIndex becomes 30.
				fragment.pageIndex = fragment.adapter.getCount();
				fragment.loading = true;
				fragment.requestFoundList();
			}
		} else {
			// Here listView.onRefreshComplete(false) is called at once; only hiding the text is delayed by 3000
			// ms.
			fragment.listView.onRefreshComplete(false);
			fragment.topNotifyText.setVisibility(View.VISIBLE);
			Handler handler = new Handler();
			handler.postDelayed(new MainDynamicHideLoadingTask(this), 3000);
		}
	}
}
