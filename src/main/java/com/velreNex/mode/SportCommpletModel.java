/*
 * Result describing a finished exercise: a cup image and cup type, the sport type and sub code, a
 * completion count, an anhelation standard and an spo2 value. Each is a private field with a plain
 * getter and setter. Nothing is derived or checked.
 */
package com.velreNex.mode;

/**
 * 运动完成信息（奖杯等）
 */
public class SportCommpletModel extends RequestError {

	private String cupimage;
	/**
	 * The cup type is an int that defaults to 0, while the cup image is a separate string.
	 */
	private int cuptype;
	private String sporttype;
	private String sportsubcode;
	/**
	 * The completion count is text, so numeric use needs parsing.
	 */
	private String completecount;
	/**
	 * The standard and spo2 values are also kept as text, exactly as set.
	 */
	private String anhelationstandard;
	private String spo2;

	public String getCupimage() {
		return cupimage;
	}

	public void setCupimage(String cupimage) {
		this.cupimage = cupimage;
	}

	public int getCuptype() {
		return cuptype;
	}

	public void setCuptype(int cuptype) {
		this.cuptype = cuptype;
	}

	public String getSporttype() {
		return sporttype;
	}

	public void setSporttype(String sporttype) {
		this.sporttype = sporttype;
	}

	public String getSportsubcode() {
		return sportsubcode;
	}

	public void setSportsubcode(String sportsubcode) {
		this.sportsubcode = sportsubcode;
	}

	public String getCompletecount() {
		return completecount;
	}

	public void setCompletecount(String completecount) {
		this.completecount = completecount;
	}

	public String getAnhelationstandard() {
		return anhelationstandard;
	}

	public void setAnhelationstandard(String anhelationstandard) {
		this.anhelationstandard = anhelationstandard;
	}

	public String getSpo2() {
		return spo2;
	}

	public void setSpo2(String spo2) {
		this.spo2 = spo2;
	}
}
