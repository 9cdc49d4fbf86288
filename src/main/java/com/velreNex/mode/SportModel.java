/*
 * Result carrying one exercise's details: name, intensity, stage lengths, counters, images, tips
 * and figures about other users. Each is a private field with a plain getter and setter. Nothing
 * is derived or checked, so values come back exactly as set. Ints default to 0 and strings to
 * null.
 */
package com.velreNex.mode;

/**
 * 康复运动详情
 */
public class SportModel extends RequestError {

	private String sportname;
	/**
	 * Intensity and anhelation are text, while the stage lengths below are ints.
	 */
	private String exintensity;
	private String anhelation;
	/**
	 * Slowdown, warmup and duration are separate ints. Nothing here sums them or fixes their unit.
	 */
	private int slowdown;
	private int warmup;
	private int duration;
	/**
	 * An int with no meaning assigned in this class, reached through getBxlf and setBxlf.
	 */
	private int bxlf;
	private int enable;
	/**
	 * Surplus time defaults to 0 when unset, which reads the same as a real zero.
	 */
	private int surplustime;
	/**
	 * The banner address is stored as a string without any check.
	 */
	private String bannerimageurl;
	private String bptip;
	private String spo2;
	private String tips;
	/**
	 * Text about other users' completions, separate from the int count in complatetimes.
	 */
	private String othercomplate;
	private int complatetimes;
	/**
	 * Other users and their images are each one string; any splitting into items is left to
	 * callers.
	 */
	private String otherusers;
	private String otherusersImages;
	/**
	 * Effective time and average heart rate default to 0 when unset, so callers cannot tell them
	 * from measured zeros.
	 */
	private int effectSportTime;
	private int averageHeart;

	public String getSportname() {
		return sportname;
	}

	public void setSportname(String sportname) {
		this.sportname = sportname;
	}

	public String getExintensity() {
		return exintensity;
	}

	public void setExintensity(String exintensity) {
		this.exintensity = exintensity;
	}

	public String getAnhelation() {
		return anhelation;
	}

	public void setAnhelation(String anhelation) {
		this.anhelation = anhelation;
	}

	public int getSlowdown() {
		return slowdown;
	}

	public void setSlowdown(int slowdown) {
		this.slowdown = slowdown;
	}

	public int getWarmup() {
		return warmup;
	}

	public void setWarmup(int warmup) {
		this.warmup = warmup;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getBxlf() {
		return bxlf;
	}

	public void setBxlf(int bxlf) {
		this.bxlf = bxlf;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public int getSurplustime() {
		return surplustime;
	}

	public void setSurplustime(int surplustime) {
		this.surplustime = surplustime;
	}

	public String getBannerimageurl() {
		return bannerimageurl;
	}

	public void setBannerimageurl(String bannerimageurl) {
		this.bannerimageurl = bannerimageurl;
	}

	public String getBptip() {
		return bptip;
	}

	public void setBptip(String bptip) {
		this.bptip = bptip;
	}

	public String getSpo2() {
		return spo2;
	}

	public void setSpo2(String spo2) {
		this.spo2 = spo2;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getOthercomplate() {
		return othercomplate;
	}

	public void setOthercomplate(String othercomplate) {
		this.othercomplate = othercomplate;
	}

	public int getComplatetimes() {
		return complatetimes;
	}

	public void setComplatetimes(int complatetimes) {
		this.complatetimes = complatetimes;
	}

	public String getOtherusers() {
		return otherusers;
	}

	public void setOtherusers(String otherusers) {
		this.otherusers = otherusers;
	}

	public String getOtherusersImages() {
		return otherusersImages;
	}

	public void setOtherusersImages(String otherusersImages) {
		this.otherusersImages = otherusersImages;
	}

	public int getEffectSportTime() {
		return effectSportTime;
	}

	public void setEffectSportTime(int effectSportTime) {
		this.effectSportTime = effectSportTime;
	}

	public int getAverageHeart() {
		return averageHeart;
	}

	public void setAverageHeart(int averageHeart) {
		this.averageHeart = averageHeart;
	}
}
