/*
 * Event carrying a nickname string and a changed flag, each set separately; isModified reads the
 * flag.
 */
package com.velreNex.mode;

/**
 * 昵称修改通知
 */
public class NicknameEvent {

	private String nickname;
	private boolean changed;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public boolean isModified() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
