/*
 * Pages KnowAskAnswerFragment from pull gestures: pulling down reloads from index 0, pulling up
 * continues from the adapter's row count, and loadData starts only when loading is false.
 */
package com.velreNex.activity.fragment;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

/**
 * 刷新监听类
 * 
 */
class KnowAskAnswerRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final KnowAskAnswerFragment fragement;

	KnowAskAnswerRefreshListener(KnowAskAnswerFragment fragement) {
		this.fragement = fragement;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pullType changes even when a load is already running.
		fragement.pullType = "down";
		if (!fragement.loading) {
			fragement.index = 0;
			fragement.loading = true;
			fragement.loadData();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragement.pullType = "up";
		if (!fragement.loading) {
			// With 10 answers shown, index becomes 10.
			fragement.index = fragement.adapter.getCount();
			fragement.loading = true;
			fragement.loadData();
		}
	}

}
