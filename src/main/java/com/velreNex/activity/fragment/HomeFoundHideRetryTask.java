/*
 * Hides the top notice bar of MainHomeFoundFragment; HomeFoundRefreshListener posts it 3000 ms
 * after an offline pull-up.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class HomeFoundHideRetryTask implements Runnable {

	final HomeFoundRefreshListener listener;

	HomeFoundHideRetryTask(HomeFoundRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.topNotify.setVisibility(View.GONE);
	}
}
