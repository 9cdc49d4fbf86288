/*
 * Event object that gives readers an area string and a changed flag.
 */
package com.velreNex.mode;

/**
 * 地区修改通知
 */
public class AreaEvent {

	private String area;
	private boolean changed;

	public String getArea() {
		return area;
	}

	public boolean isModified() {
		return changed;
	}
}
