/*
 * Band SDK task listener for switching heart rate on in MovementActivity. It only logs success or
 * failure under MovementActivity.TAG6 and changes no state.
 */
package com.velreNex.activity;

import android.util.Log;

import com.xiaoqu.aceband.sdk.BleTaskListener;

class HeartRateListener implements BleTaskListener {
	final MovementActivity activity;

	HeartRateListener(MovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data) {
		Log.i(MovementActivity.TAG6, "打开心率success");
	}

	@Override
	public void onFailed(String err) {
		Log.i(MovementActivity.TAG6, "fail");
	}
}
