/*
 * Notification bean with a birthday string, a second string value, an int change type and a
 * changed flag. Each is set through its own setter, with no checks.
 */
package com.velreNex.mode;

/**
 * 生日修改通知
 */
public class BirthdayModel {

	private String birthday;
	private String value;
	private int changeType;
	private boolean changed;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
