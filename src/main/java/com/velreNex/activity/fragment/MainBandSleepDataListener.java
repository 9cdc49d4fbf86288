/*
 * Takes the band's sleep result and stores the deep and light durations in the fragment's
 * sleepData. It then marks bindPending, shows the sleep view when the fragment is in mode 2, and
 * redraws.
 */
package com.velreNex.activity.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xiaoqu.aceband.sdk.BleTaskListener;

class MainBandSleepDataListener implements BleTaskListener {

	final MainBandFramgment fragment;

	MainBandSleepDataListener(MainBandFramgment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String message) {
		Log.i(MainBandFramgment.TAG, "获取睡眠数据成功" + message);

		fragment.bindPending = true;

		JSONObject json = JSON.parseObject(message);
		// fastjson's getLongValue yields 0 for a missing key, so an absent duration is stored as
		// 0.
		fragment.sleepData.setDeepDuration(json.getLongValue("deepDuration"));
		fragment.sleepData.setLightDuration(json.getLongValue("lightDuration"));

		if (fragment.currentMode == 2) {
			fragment.showSleepView();
		}

		fragment.refreshData();

	}

	@Override
	public void onFailed(String message) {
		// Failure only logs, and sleepData keeps its earlier values.
		Log.i(MainBandFramgment.TAG, "获取睡眠数据失败" + message);

	}

}
