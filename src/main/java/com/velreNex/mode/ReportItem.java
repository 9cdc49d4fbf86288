/*
 * One row of the exercise report. The type field picks which standard and real pair applies. Each
 * Left getter returns the standard value, and each Center getter returns the real value.
 */
package com.velreNex.mode;

/**
 * 运动报告的一项：0 时长、1 有效时长、2 心率、3 气喘、4 疲劳，左为标准值，中为实际值
 */
public class ReportItem {

	/**
	 * Row kind from 0 to 4, as in the class comment. The getters do not check it, so callers must
	 * read the pair that matches; any other pair returns null unless it was set.
	 */
	private int type;
	/**
	 * Whether the real value met the standard. Whoever builds the row sets it; nothing here
	 * computes it.
	 */
	private boolean reached;
	private String standardDuration;
	private String realDuration;
	private String standardEnableTime;
	private String realEnableTime;
	private String standardHeartRate;
	private String realHeartRate;
	private String standardAnhelation;
	private String realAnhelation;
	private String standardExhaustion;
	private String realExhaustion;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isReached() {
		return reached;
	}

	public void setReached(boolean reached) {
		this.reached = reached;
	}

	public void setStandardDuration(String standardDuration) {
		this.standardDuration = standardDuration;
	}

	public void setRealDuration(String realDuration) {
		this.realDuration = realDuration;
	}

	public void setStandardEnableTime(String standardEnableTime) {
		this.standardEnableTime = standardEnableTime;
	}

	public void setRealEnableTime(String realEnableTime) {
		this.realEnableTime = realEnableTime;
	}

	public void setStandardHeartRate(String standardHeartRate) {
		this.standardHeartRate = standardHeartRate;
	}

	public void setRealHeartRate(String realHeartRate) {
		this.realHeartRate = realHeartRate;
	}

	public void setStandardAnhelation(String standardAnhelation) {
		this.standardAnhelation = standardAnhelation;
	}

	public void setRealAnhelation(String realAnhelation) {
		this.realAnhelation = realAnhelation;
	}

	public void setStandardExhaustion(String standardExhaustion) {
		this.standardExhaustion = standardExhaustion;
	}

	public void setRealExhaustion(String realExhaustion) {
		this.realExhaustion = realExhaustion;
	}

	/**
	 * Type 0: the standard duration goes in the left column and the real duration in the center
	 * column.
	 */
	public String getDurationLeftValue() {
		return standardDuration;
	}

	public String getDurationCenterValue() {
		return realDuration;
	}

	/**
	 * Type 1 pair, read from the enable-time fields.
	 */
	public String getEffectiveDurationLeftValue() {
		return standardEnableTime;
	}

	public String getEffectiveDurationCenterValue() {
		return realEnableTime;
	}

	/**
	 * Type 2 pair, read from the heart-rate fields.
	 */
	public String getHeartRateLeftValue() {
		return standardHeartRate;
	}

	public String getHeartRateCenterValue() {
		return realHeartRate;
	}

	/**
	 * The Ecphysesis getters read the anhelation fields, for type 3.
	 */
	public String getEcphysesisLeftValue() {
		return standardAnhelation;
	}

	public String getEcphysesisCenterValue() {
		return realAnhelation;
	}

	/**
	 * The Weariness getters read the exhaustion fields, for type 4.
	 */
	public String getWearinessLeftValue() {
		return standardExhaustion;
	}

	public String getWearinessCenterValue() {
		return realExhaustion;
	}
}
