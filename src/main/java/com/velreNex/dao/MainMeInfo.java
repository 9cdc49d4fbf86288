/*
 * Three strings describing a user for display: name, photo link and a disease name. Each setter
 * stores its value unchanged, null included.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class MainMeInfo implements Serializable {

	private String userName;
	private String userPhotoUrl;
	private String diseaseName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhotoUrl() {
		return userPhotoUrl;
	}

	public void setUserPhotoUrl(String userPhotoUrl) {
		this.userPhotoUrl = userPhotoUrl;
	}

	public String getDiseaseName() {
		return diseaseName;
	}

	public void setDiseaseName(String diseaseName) {
		this.diseaseName = diseaseName;
	}
}
