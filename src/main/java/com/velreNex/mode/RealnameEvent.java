/*
 * Holds a changed real name and a flag for whether it was modified. Callers set both and read them
 * back.
 */
package com.velreNex.mode;

/**
 * 真实姓名修改通知
 */
public class RealnameEvent {

	private String realname;
	private boolean changed;

	public String getRealname() {
		return realname;
	}

	public void setRealName(String realname) {
		this.realname = realname;
	}

	public boolean isModified() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
