/*
 * Logs the outcome of closing heart-rate monitoring on the band, with the band's message appended;
 * neither result changes the fragment.
 */
package com.velreNex.activity.fragment;

import android.util.Log;

import com.xiaoqu.aceband.sdk.BleTaskListener;

class MainBandHeartRateCloseListener implements BleTaskListener {

	final MainBandFramgment fragement;

	MainBandHeartRateCloseListener(MainBandFramgment fragement) {
		this.fragement = fragement;
	}

	@Override
	public void onSuccess(String message) {
		Log.i(MainBandFramgment.TAG, "关闭心率 success" + message);
	}

	@Override
	public void onFailed(String message) {
		Log.i(MainBandFramgment.TAG, "关闭心率 fail" + message);
	}

}
