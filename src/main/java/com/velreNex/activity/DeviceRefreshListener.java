package com.velreNex.activity;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

/**
 * Pull-to-refresh listener for MyDeviceActivity
 */
class DeviceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final MyDeviceActivity activity;

	DeviceRefreshListener(MyDeviceActivity myDeviceActivity) {
		this.activity = myDeviceActivity;
	}

	/**
	 * Reloading happens only with a network connection. When offline, nothing is reloaded and
	 * the refresh is completed at once.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (ConnectionDetector.isConnected(activity)) {
			activity.loadDevices();
			activity.listView.setRefreshing();
		} else {
			refreshView.onRefreshComplete();
		}
	}

	/**
	 * This callback has no effect.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
