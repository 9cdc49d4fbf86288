/*
 * Ends a RefreshHeaderListView refresh on any message it receives, ignoring the message's
 * contents.
 */
package com.velreNex.view;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final RefreshHeaderListView listView;

	RefreshHandler(RefreshHeaderListView listView) {
		this.listView = listView;
	}

	@Override
	public void handleMessage(Message msg) {
		listView.onRefreshComplete();
	}
}
