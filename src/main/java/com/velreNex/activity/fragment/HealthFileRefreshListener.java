/*
 * Drives HealthFileFragment's paging from pull gestures: pulling down restarts at pageIndex 0,
 * pulling up sets pageIndex to the adapter's row count, and loadPage runs only when no load is in
 * progress.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

/**
 * 刷新监听类
 * 
 */
class HealthFileRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final HealthFileFragment fragement;
	
	HealthFileRefreshListener(HealthFileFragment fragement) {
		this.fragement = fragement;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// loadMode is recorded even when the loading check below skips the request.
		fragement.loadMode = "down";
		if (!fragement.loading) {
			fragement.pageIndex = 0;
			fragement.loading = true;
			fragement.loadPage();
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragement.loadMode = "up";
        if (!fragement.loading){
        	// pageIndex holds a row count, not a page number: with 15 rows shown it becomes 15.
        	fragement.pageIndex = fragement.adapter.getCount();
			fragement.loading = true;
			fragement.loadPage();
        }
	}
	
}
