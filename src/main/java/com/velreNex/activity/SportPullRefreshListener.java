/*
 * Pull-down refresh for SportActivity's scroll view. With a network connection, it first clears
 * the first two dataLoadedFlags and dataSuccessFlags entries and dynamicLoaded. It then issues the
 * dynamic-list, sport-record and sport-detail requests, so no flags from an earlier load are
 * reused.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

class SportPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final SportActivity sportActivity;
	SportPullRefreshListener(SportActivity sportActivity){
		this.sportActivity=sportActivity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		
		// Without a connection, the refresh ends as failed and topNotifyView is shown.
		// SportHideLoadingTask hides it again 3000 ms later.
		if (ConnectionDetector.isConnected(sportActivity)) {
			sportActivity.dataLoadedFlags[0] = false;
			sportActivity.dataSuccessFlags[0] = false;
			sportActivity.dataLoadedFlags[1] = false;
			sportActivity.dataSuccessFlags[1] = false;


			sportActivity.dynamicLoaded = false;
			sportActivity.requestDynamicList();

			sportActivity.requestSportRecord();
			sportActivity.requestSportDetail();
		} else {
			sportActivity.refreshLayout.onRefreshComplete(false);
			sportActivity.topNotifyView.setVisibility(View.VISIBLE);

			new Handler().postDelayed(new SportHideLoadingTask(this), 3000);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
	}

}
