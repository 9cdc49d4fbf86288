/*
 * Logs the outcome of opening heart-rate monitoring, success or failure, with the band's message
 * appended, without touching the fragment.
 */
package com.velreNex.activity.fragment;

import android.util.Log;

import com.xiaoqu.aceband.sdk.BleTaskListener;

class MainBandHeartRateOpenListener implements BleTaskListener {

	final MainBandFramgment fragment;

	MainBandHeartRateOpenListener(MainBandFramgment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String message) {
		Log.i(MainBandFramgment.TAG, "打开心率 success" + message);
	}

	@Override
	public void onFailed(String message) {
		Log.i(MainBandFramgment.TAG, "打开心率 fail" + message);
	}

}
