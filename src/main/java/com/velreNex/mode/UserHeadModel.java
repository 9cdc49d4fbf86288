/*
 * Result with one string of other users' images; any splitting is left to callers.
 */
package com.velreNex.mode;

/**
 * 其他用户头像
 */
public class UserHeadModel extends RequestError {

	private String patientImages;

	public String getPatientImages() {
		return patientImages;
	}

	public void setPatientImages(String patientImages) {
		this.patientImages = patientImages;
	}
}
