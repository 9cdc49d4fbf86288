/*
 * Event carrying a height string, an int change type and a changed flag, each with its own setter.
 */
package com.velreNex.mode;

/**
 * 身高修改通知
 */
public class HeightEvent {

	private String height;
	private int changeType;
	private boolean changed;

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	/** 0 未修改，1 已修改 */
	public int getType() {
		// Returns the value stored by setChangeType. Nothing here keeps it in step with the
		// changed flag.
		return changeType;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	public boolean isModified() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
