/*
 * Hides the top notice bar of MainHomeFoundFragment; HomeFoundRefreshListener posts it 3000 ms
 * after an offline pull-down.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class HomeFoundHideHintTask implements Runnable {

	final HomeFoundRefreshListener listener;

	HomeFoundHideHintTask(HomeFoundRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.topNotify.setVisibility(View.GONE);
	}
}
