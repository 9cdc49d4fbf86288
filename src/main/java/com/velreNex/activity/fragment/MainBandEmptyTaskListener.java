/*
 * A band task callback whose success and failure handlers both do nothing.
 */
package com.velreNex.activity.fragment;

import com.xiaoqu.aceband.sdk.BleTaskListener;

class MainBandEmptyTaskListener implements BleTaskListener {

	final MainBandFramgment fragement;

	MainBandEmptyTaskListener(MainBandFramgment fragement) {
		this.fragement = fragement;
	}

	@Override
	public void onSuccess(String message) {
	}

	@Override
	public void onFailed(String message) {
	}

}
