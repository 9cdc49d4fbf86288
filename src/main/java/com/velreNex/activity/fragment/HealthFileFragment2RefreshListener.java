/*
 * Applies the same pattern to HealthFileFragment2, with the offset held in type: pulling down
 * reloads from 0, pulling up continues after the rows already shown, and loading blocks
 * overlapping loads.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

/**
 * 刷新监听类
 *
 */
class HealthFileFragment2RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final HealthFileFragment2 fragement;

	HealthFileFragment2RefreshListener(HealthFileFragment2 fragement) {
		this.fragement = fragement;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Set even when a load is running, because it comes before the loading check.
		fragement.direction = "down";
		if (!fragement.loading) {
			fragement.type = 0;
			// Raised before loadData runs; until the fragment clears it, later pulls only change
			// direction.
			fragement.loading = true;
			fragement.loadData();
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragement.direction = "up";
        if (!fragement.loading){
        	// The offset equals the rows already shown: with 20 rows, type becomes 20.
        	fragement.type = fragement.adapter.getCount();
			fragement.loading = true;
			fragement.loadData();
        }
	}

}
