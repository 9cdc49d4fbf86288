/*
 * Event carrying an email string with a getter and setter, plus a changed flag read through
 * isModified.
 */
package com.velreNex.mode;

/**
 * 邮箱修改通知
 */
public class EmailEvent {

	private String email;
	private boolean changed;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isModified() {
		return changed;
	}
}
