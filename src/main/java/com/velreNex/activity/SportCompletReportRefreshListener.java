/*
 * Pull-to-refresh handler for SportCommpletReport's scroll view. Pulling down calls requestReport.
 * Pulling up is an empty override and does nothing.
 */
package com.velreNex.activity;

import android.widget.ScrollView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class SportCompletReportRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final SportCommpletReport sportCommpletReport;
	SportCompletReportRefreshListener(SportCommpletReport sportCommpletReport){
		this.sportCommpletReport=sportCommpletReport;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		sportCommpletReport.requestReport();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		
	}

}
