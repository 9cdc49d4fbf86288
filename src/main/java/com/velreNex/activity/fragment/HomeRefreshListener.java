/*
 * Handles pull-to-refresh on MainHomeFragment's article list. A pull-down reloads from offset 0,
 * and a pull-up appends from the adapter's current count. While requesting is true, neither pull
 * starts another load.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final MainHomeFragment fragment;

	HomeRefreshListener(MainHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pullType = "down";
		if (!fragment.requesting) {
			fragment.index = 0;
			fragment.requesting = true;
			fragment.loadArticles();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pullType = "up";
		if (!fragment.requesting) {
			fragment.index = fragment.articlesAdapter.getCount();
			fragment.requesting = true;
			fragment.loadArticles();
		}
	}
}
