/*
 * Serializable holder of a single username, used as the element type of AskAnswer's list.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class AnswerDoctory implements Serializable {

	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
