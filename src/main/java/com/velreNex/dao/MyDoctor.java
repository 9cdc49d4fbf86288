/*
 * Keeps one doctor entry: an id string, name, face image link, position, unit, department and
 * expert text, plus two int states. There is no behaviour beyond the accessors.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class MyDoctor implements Serializable {

	/**
	 * The doctor id is a String, not a number, so comparisons must use equals rather than ==.
	 */
	private String doctoruserid;
	private String doctorname;
	private String faceImageurl;
	private String position;
	private String unit;
	private String department;
	private String expert;
	/**
	 * connectstate and haveadvice are ints rather than booleans and both read 0 until set. Callers
	 * interpret their values.
	 */
	private int connectstate;
	private int haveadvice;

	public String getDoctoruserid() {
		return doctoruserid;
	}

	public void setDoctoruserid(String doctoruserid) {
		this.doctoruserid = doctoruserid;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public String getFaceImageurl() {
		return faceImageurl;
	}

	public void setFaceImageurl(String faceImageurl) {
		this.faceImageurl = faceImageurl;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getExpert() {
		return expert;
	}

	public void setExpert(String expert) {
		this.expert = expert;
	}

	public int getConnectstate() {
		return connectstate;
	}

	public void setConnectstate(int connectstate) {
		this.connectstate = connectstate;
	}

	public int getHaveadvice() {
		return haveadvice;
	}

	public void setHaveadvice(int haveadvice) {
		this.haveadvice = haveadvice;
	}
}
