/*
 * Notification bean carrying one patient id string; it does not extend RequestError.
 */
package com.velreNex.mode;

/**
 * 修改身份证号通知
 */
public class EditPatientIdModel {

	private String patientId;

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
}
