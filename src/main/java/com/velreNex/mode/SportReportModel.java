/*
 * Result of an exercise report: actual and planned duration, measured and standard anhelation and
 * exhaustion, average heart rate, heart-rate enable time and one more int. Each has a plain getter
 * and setter. The report compares nothing itself; it only carries values.
 */
package com.velreNex.mode;

/**
 * 运动报告
 */
public class SportReportModel extends RequestError {

	/**
	 * The actual duration is a long while the planned duration is an int, so comparing them widens
	 * the int.
	 */
	private long realDuration;
	private int duration;
	/**
	 * Measured anhelation and exhaustion are text, paired with the standard strings further down.
	 */
	private String anhelation;
	private String exhaustion;
	private int averageHeartRate;
	/**
	 * The heart-rate enable time is text, unlike the int average heart rate.
	 */
	private String heartRateEnableTime;
	/**
	 * An int with no meaning assigned in this class; it defaults to 0.
	 */
	private int bxlf;
	private String anhelationstandard;
	private String exhaustionstandard;

	public long getRealDuration() {
		return realDuration;
	}

	public void setRealDuration(long realDuration) {
		this.realDuration = realDuration;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getAnhelation() {
		return anhelation;
	}

	public void setAnhelation(String anhelation) {
		this.anhelation = anhelation;
	}

	public String getExhaustion() {
		return exhaustion;
	}

	public void setExhaustion(String exhaustion) {
		this.exhaustion = exhaustion;
	}

	public int getAverageHeartRate() {
		return averageHeartRate;
	}

	public void setAverageHeartRate(int averageHeartRate) {
		this.averageHeartRate = averageHeartRate;
	}

	public String getHeartRateEnableTime() {
		return heartRateEnableTime;
	}

	public void setHeartRateEnableTime(String heartRateEnableTime) {
		this.heartRateEnableTime = heartRateEnableTime;
	}

	public int getBxlf() {
		return bxlf;
	}

	public void setBxlf(int bxlf) {
		this.bxlf = bxlf;
	}

	public String getAnhelationstandard() {
		return anhelationstandard;
	}

	public void setAnhelationstandard(String anhelationstandard) {
		this.anhelationstandard = anhelationstandard;
	}

	public String getExhaustionstandard() {
		return exhaustionstandard;
	}

	public void setExhaustionstandard(String exhaustionstandard) {
		this.exhaustionstandard = exhaustionstandard;
	}
}
