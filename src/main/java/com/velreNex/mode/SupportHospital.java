/*
 * One hospital's name, department and address behind accessors. The doctor names sit in a public
 * array with no accessor, so callers read and write it directly and must handle null.
 */
package com.velreNex.mode;

/**
 * 合作医院
 */
public class SupportHospital {

	private String hospitalname;
	private String hospitaldepartment;
	private String hospitalurl;
	public String[] hospitaldoctors;

	public String getHospitalname() {
		return hospitalname;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	public String getHospitaldepartment() {
		return hospitaldepartment;
	}

	public void setHospitaldepartment(String hospitaldepartment) {
		this.hospitaldepartment = hospitaldepartment;
	}

	public String getHospitalurl() {
		return hospitalurl;
	}

	public void setHospitalurl(String hospitalurl) {
		this.hospitalurl = hospitalurl;
	}
}
