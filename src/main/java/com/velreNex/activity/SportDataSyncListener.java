/*
 * Handles a completed sport-data sync from the band. The JSON reply is parsed into a BleSportData,
 * which is stored as the baseline on the first sync or as differences from it afterwards, and
 * MovementActivity's display is refreshed. Failures are ignored.
 */
package com.velreNex.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.BleBandModel;
import com.velreNex.mode.BleSportData;
import com.xiaoqu.aceband.sdk.BleTaskListener;

/**
 * Sport data sync listener for MovementActivity
 */
class SportDataSyncListener implements BleTaskListener {

	final MovementActivity activity;

	SportDataSyncListener(MovementActivity movementActivity) {
		this.activity = movementActivity;
	}

	@Override
	public void onFailed(String message) {
	}

	@Override
	public void onSuccess(String data) {
		// The band is marked connected before parsing, so the flag stays set even when the reply
		// parses to null and nothing else happens.
		activity.bleBandModel.setConnect(true);
		JSONObject jsonObject = JSON.parseObject(data);
		BleSportData newData = new BleSportData();
		if (jsonObject != null) {
			if (jsonObject.containsKey("calorie")) {
				newData.setCalorie(jsonObject.getIntValue("calorie"));
			}
			if (jsonObject.containsKey("distance")) {
				newData.setDistance(jsonObject.getIntValue("distance"));
			}
			if (jsonObject.containsKey("sleep")) {
				newData.setSleep(jsonObject.getIntValue("sleep"));
			}
			if (jsonObject.containsKey("steps")) {
				newData.setStep(jsonObject.getIntValue("steps"));
			}
			if (jsonObject.containsKey("time")) {
				newData.setTime(jsonObject.getString("time"));
			}
			// The first sync stores every field, including sleep and time, raw in lastBleBand as
			// the baseline, and bleBandModel keeps its previous sport data.
			if (activity.lastBleBand == null) {
				activity.lastBleBand = new BleBandModel();
				activity.lastBleBand.setBleSportData(newData);
			} else {
				// Later syncs overwrite steps, calorie and distance with the gain over the
				// baseline, so 45 calories against a baseline of 30 gives 15. Sleep and time stay
				// raw.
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
				activity.bleBandModel.setBleSportData(newData);
			}
			activity.refreshBandData();
		}
	}
}
