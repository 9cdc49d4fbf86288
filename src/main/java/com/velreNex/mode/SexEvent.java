/*
 * Holds a new sex value, a change-type code and a changed flag. Each has its own setter and
 * getter.
 */
package com.velreNex.mode;

/**
 * 性别修改通知
 */
public class SexEvent {

	private String sex;
	/**
	 * Read through getType, not a getter named after the field, so searches for getChangeType find
	 * nothing.
	 */
	private int changeType;
	private boolean changed;

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/** 0 未修改，1 已修改 */
	public int getType() {
		return changeType;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	/**
	 * Separate from changeType; the two are set independently, so they may disagree.
	 */
	public boolean isModified() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
