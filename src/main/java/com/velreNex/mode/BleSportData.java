/*
 * Raw int sport counters from the band, with two getters that scale distance and calorie for
 * display.
 */
package com.velreNex.mode;

import java.io.Serializable;

/**
 * 手环运动数据：步数、距离（米）、热量（卡）
 */
public class BleSportData implements Serializable {

	private int step;
	private int distance;
	private int calorie;
	private int sleep;
	private String time;

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getCalorie() {
		return calorie;
	}

	public void setCalorie(int calorie) {
		this.calorie = calorie;
	}

	public void setSleep(int sleep) {
		this.sleep = sleep;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/** 距离，公里，保留两位小数 */
	public float getDistanceByKiloMetre() {
		// Scales metres to kilometres rounded to two decimals: 1234 becomes 123.4, which rounds to
		// 123, giving 1.23.
		return Math.round(distance / 10f) / 100f;
	}

	/** 热量，千卡，保留一位小数 */
	public float getKiloCalorie() {
		// Scales calories to kilocalories with one decimal: 12345 becomes 123.45, which rounds to
		// 123, giving 12.3. Math.round rounds halves up, so 12350 gives 12.4.
		return Math.round(calorie / 100f) / 10f;
	}
}
