/*
 * Applies live band events to MovementActivity's shared bleBandModel: connection changes, battery
 * level, heart rate, and step, calorie and distance pushes. Each data push also marks the band
 * connected. When the model was disconnected, it starts the heart-rate test, and it ends with
 * refreshBandData so the screen matches the model. Disconnect only clears the flag and refreshes.
 */
package com.velreNex.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.BleBandModel;
import com.velreNex.mode.BleSportData;
import com.xiaoqu.aceband.sdk.DeviceStateListener;

/**
 * Device state listener for MovementActivity
 */
class MovementDeviceStateListener implements DeviceStateListener {

	final MovementActivity activity;

	MovementDeviceStateListener(MovementActivity movementActivity) {
		this.activity = movementActivity;
	}

	@Override
	public void connect(String device) {
		// The test starts only when the model was disconnected, so repeated connect events do not
		// restart it.
		if (!activity.bleBandModel.isConnect()) {
			activity.startHeartRateTest();
		}
		activity.bleBandModel.setConnect(true);
		activity.refreshBandData();
	}

	@Override
	public void disConnect(String device) {
		activity.bleBandModel.setConnect(false);
		activity.refreshBandData();
	}

	@Override
	public void rssiChange(int rssi) {
	}

	@Override
	public void pushBatteryPower(int power) {
		activity.bleBandModel.setPowerpersent(power);
	}

	@Override
	public void pushHeartRateData(String heartRateJson) {
		JSONObject jsonObject = JSON.parseObject(heartRateJson);
		if (jsonObject.containsKey("heartRateCount")) {
			activity.bleBandModel.setHeartRate(jsonObject.getIntValue("heartRateCount"));
		}
		// heartRateCount keeps the peak reading since the timer last stored and cleared it. For
		// example, readings 92, 110 and 101 leave 110.
		activity.heartRateCount = activity.bleBandModel.getHeartRate() > activity.heartRateCount ? activity.bleBandModel.getHeartRate() : activity.heartRateCount;
		// sportStarted latches here: once a nonzero peak is seen, it stays true.
		if (!activity.sportStarted) {
			activity.sportStarted = activity.heartRateCount != 0;
		}
		Log.i(MovementActivity.TAG6, heartRateJson);
		if (!activity.bleBandModel.isConnect()) {
			activity.startHeartRateTest();
		}
		activity.bleBandModel.setConnect(true);
		activity.refreshBandData();
	}

	@Override
	public void takePhoto() {
	}

	@Override
	public void pushSportData(String sportJson) {
		BleSportData newData = new BleSportData();
		JSONObject jsonObject = JSON.parseObject(sportJson);
		// The first push has no baseline and keeps raw totals. Later pushes subtract the baseline
		// totals, so 620 steps against a baseline of 500 gives 120.
		if (jsonObject.containsKey("steps")) {
			newData.setStep(activity.lastBleBand != null && activity.lastBleBand.getBleSportData() != null ? jsonObject.getIntValue("steps")
					- activity.lastBleBand.getBleSportData().getStep()
					: jsonObject.getIntValue("steps"));
		}
		if (jsonObject.containsKey("calorie")) {
			newData.setCalorie(activity.lastBleBand != null && activity.lastBleBand.getBleSportData() != null ? jsonObject.getIntValue("calorie")
					- activity.lastBleBand.getBleSportData().getCalorie()
					: jsonObject.getIntValue("calorie"));
		}
		if (jsonObject.containsKey("distance")) {
			newData.setDistance(activity.lastBleBand != null && activity.lastBleBand.getBleSportData() != null ? jsonObject.getIntValue("distance")
					- activity.lastBleBand.getBleSportData().getDistance()
					: jsonObject.getIntValue("distance"));
		}
		// The first push becomes the baseline in lastBleBand and leaves bleBandModel untouched.
		// Later pushes store their differences in bleBandModel.
		if (activity.lastBleBand == null) {
			activity.lastBleBand = new BleBandModel();
			activity.lastBleBand.setBleSportData(newData);
		} else {
			activity.bleBandModel.setBleSportData(newData);
		}
		if (!activity.bleBandModel.isConnect()) {
			activity.startHeartRateTest();
		}
		activity.bleBandModel.setConnect(true);
		activity.refreshBandData();
	}

	@Override
	public void deviceFindPhone() {
	}
}
