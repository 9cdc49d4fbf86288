package com.velreNex.dao;

public class Video extends SportResource {

	private String name;
	private String repeattime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRepeattime() {
		return repeattime;
	}

	public void setRepeattime(String repeattime) {
		this.repeattime = repeattime;
	}
}
