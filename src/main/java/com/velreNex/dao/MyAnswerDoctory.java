/*
 * Names a person with four fields: a boxed id that is null when unset, a user code, a name and a
 * photo link. Each field has a plain getter and setter pair.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class MyAnswerDoctory implements Serializable {

	private Long id;
	private String usercode;
	private String username;
	private String userPhoto;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
}
