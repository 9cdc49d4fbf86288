/*
 * Sets SpecificTraningActivity's paging state before each load. Pulling down sets page to 0 and
 * loadMode to "down". Pulling up sets loadMode to "up" and page to the adapter's item count, so
 * with 20 items shown page becomes 20. Both then call loadVideos, after the two fields are set.
 */
package com.velreNex.activity;

import android.widget.GridView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class SpecificTraningRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final SpecificTraningActivity specificTraningActivity;
	SpecificTraningRefreshListener(SpecificTraningActivity specificTraningActivity){
		this.specificTraningActivity=specificTraningActivity;
	}	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		specificTraningActivity.page = 0;
		specificTraningActivity.loadMode = "down";
		specificTraningActivity.loadVideos();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		specificTraningActivity.loadMode = "up";
		specificTraningActivity.page = specificTraningActivity.adapter.getCount();
		specificTraningActivity.loadVideos();
	}

}
