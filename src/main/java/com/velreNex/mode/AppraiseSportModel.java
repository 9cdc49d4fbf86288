/*
 * Bean for a post-exercise self-assessment reply. It keeps four string fields behind plain getters
 * and setters and inherits the rest from RequestError.
 */
package com.velreNex.mode;

/**
 * 运动后自评
 */
public class AppraiseSportModel extends RequestError {

	private String anhelation;
	private String exhaustion;
	private String patientspo2;
	/**
	 * CommitSportDataModel uses the same sportsubcode field name. Values are stored as given, with
	 * no parsing or checks.
	 */
	private String sportsubcode;

	public void setAnhelation(String anhelation) {
		this.anhelation = anhelation;
	}

	public void setExhaustion(String exhaustion) {
		this.exhaustion = exhaustion;
	}

	public void setPatientspo2(String patientspo2) {
		this.patientspo2 = patientspo2;
	}

	public void setSportsubcode(String sportsubcode) {
		this.sportsubcode = sportsubcode;
	}

	public String getAnhelation() {
		return anhelation;
	}

	public String getExhaustion() {
		return exhaustion;
	}

	public String getPatientspo2() {
		return patientspo2;
	}

	public String getSportsubcode() {
		return sportsubcode;
	}
}
