/*
 * Handles the band's sport-data reply: it marks the band connected, copies calorie, distance,
 * sleep, steps and time into a new BleSportData, and stores it in the model. It then redraws and
 * starts syncBandData.
 */
package com.velreNex.activity.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.BleSportData;
import com.xiaoqu.aceband.sdk.BleTaskListener;

class MainBandSportDataListener implements BleTaskListener {

	final MainBandFramgment fragement;

	MainBandSportDataListener(MainBandFramgment fragement) {
		this.fragement = fragement;
	}

	@Override
	public void onSuccess(String message) {

		// Set before parsing, so even a reply that parses to null marks the band connected.
		fragement.bleBandModel.setConnect(true);
		
		JSONObject json = JSON.parseObject(message);
		BleSportData sportData = new BleSportData();
		// fastjson returns null for empty text; in that case nothing is stored and syncBandData is
		// not started.
		if (json != null) {

			if (json.containsKey("calorie")) {
				sportData.setCalorie(json.getIntValue("calorie"));
			}
			if (json.containsKey("distance")) {
				sportData.setDistance(json.getIntValue("distance"));
			}

			if (json.containsKey("sleep")) {
				sportData.setSleep(json.getIntValue("sleep"));
			}

			if (json.containsKey("steps")) {
				sportData.setStep(json.getIntValue("steps"));
			}

			if (json.containsKey("time")) {
				sportData.setTime(json.getString("time"));
			}
			fragement.bleBandModel.setBleSportData(sportData);
			fragement.refreshData();

			// Chains the band data sync after the sport data has been shown.
			fragement.syncBandData();
		}

	}

	@Override
	public void onFailed(String message) {
	}

}
