/*
 * Stores deep and light sleep durations and derives every total from their sum.
 */
package com.velreNex.mode;

/**
 * 睡眠数据，深睡和浅睡时长以分钟计
 */
public class SleepSummaryData {

	private long deepDuration;
	private long lightDuration;

	public void setDeepDuration(long deepDuration) {
		this.deepDuration = deepDuration;
	}

	public void setLightDuration(long lightDuration) {
		this.lightDuration = lightDuration;
	}

	public long getDeepSleep() {
		return deepDuration;
	}

	public long getShallowSleep() {
		return lightDuration;
	}

	/**
	 * Integer division gives whole hours. With getTotalMinutes it splits 145 minutes into 2 h 25
	 * min.
	 */
	public long getTotalHours() {
		return (deepDuration + lightDuration) / 60;
	}

	public long getTotalMinutes() {
		return (deepDuration + lightDuration) % 60;
	}

	/** 总睡眠小时数，保留一位小数 */
	public float getSleepHours() {
		// Dividing by 6 gives tenths of an hour. For 145 minutes, 145 / 6 = 24.17 rounds to 24,
		// then / 10 gives 2.4.
		return Math.round((deepDuration + lightDuration) / 6f) / 10f;
	}
}
