/*
 * Refreshes the fragment's scroll view on pull-down. Online, it fires the VelreNex, video and
 * sport-data requests and then resetLoadState; offline, it ends the refresh and shows a notice.
 * Pull-up does nothing.
 */
package com.velreNex.activity.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

class MainVelreNexRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	final MainVelreNexFragment fragment;

	MainVelreNexRefreshListener(MainVelreNexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (ConnectionDetector.isConnected(fragment.context)) {

			fragment.requestVelreNex();
			fragment.requestVideos();
			fragment.requestSportData();

			// Called right after the three requests are started.
			fragment.resetLoadState();

		} else {
			// When offline, refreshScroll.onRefreshComplete(false) is called at once and the notice hides after
			// 3000 ms.
			fragment.refreshScroll.onRefreshComplete(false);
			fragment.topNotifyText.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new MainVelreNexHideLoadingTask(this),
					3000);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	}

}
