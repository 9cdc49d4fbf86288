package com.velreNex.dao;

/**
 * Adds a name and an int repeat count to the URL and size inherited from SportResource.
 */
public class Video extends SportResource {

	private String name;
	private int repeattime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRepeattime() {
		return repeattime;
	}

	public void setRepeattime(int repeattime) {
		this.repeattime = repeattime;
	}
}
