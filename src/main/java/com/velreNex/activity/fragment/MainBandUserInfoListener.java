/*
 * Handles the result of sending the user's profile to the band. Success starts syncBandData and
 * then loadMonitorData, while failure skips the sync but still calls loadMonitorData, so monitor
 * data loads either way.
 */
package com.velreNex.activity.fragment;

import android.util.Log;

import com.velreNex.auth.UserSession;
import com.xiaoqu.aceband.sdk.BleTaskListener;

/**
 * 设置人信息监听
 */
class MainBandUserInfoListener implements BleTaskListener {

	final MainBandFramgment fragment;

	MainBandUserInfoListener(MainBandFramgment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String message) {
		Log.i(MainBandFramgment.TAG, "设置个人信息成功" + message);

		Log.i(MainBandFramgment.TAG, "uid  ==  " + UserSession.getUserId());

		fragment.syncBandData();

		fragment.loadMonitorData();

	}

	@Override
	public void onFailed(String message) {
		Log.i(MainBandFramgment.TAG, "设置个人信息失败" + message);

		fragment.loadMonitorData();

	}

}
