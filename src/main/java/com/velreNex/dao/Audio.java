/*
 * Subclass of SportResource that adds two int fields; both default to zero when unset.
 */
package com.velreNex.dao;

public class Audio extends SportResource {

	private int playType;
	private int playtime;

	public int getPlayType() {
		return playType;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}

	public int getPlaytime() {
		return playtime;
	}

	public void setPlaytime(int playtime) {
		this.playtime = playtime;
	}
}
