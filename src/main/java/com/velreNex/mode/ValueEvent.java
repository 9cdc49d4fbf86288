/*
 * Holds a value and a changed flag, exposed through getters only.
 */
package com.velreNex.mode;

/**
 * 资料项修改通知
 */
public class ValueEvent {

	private String value;
	private boolean changed;

	public String getValue() {
		return value;
	}

	public boolean isModified() {
		return changed;
	}
}
