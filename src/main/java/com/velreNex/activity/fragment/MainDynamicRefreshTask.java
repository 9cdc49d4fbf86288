/*
 * Shows the refresh state on the list and requests the list, leaving pageIndex, pullType and
 * loading untouched.
 */
package com.velreNex.activity.fragment;

class MainDynamicRefreshTask implements Runnable {
	final MainDynamicFragment fragment;

	MainDynamicRefreshTask(MainDynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.setRefreshing();
		fragment.listView.setRefreshing(true);
		fragment.requestFoundList();
	}
}
