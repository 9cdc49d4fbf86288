/*
 * Result that adds one salt string, read and written through getSalt1 and setSalt1.
 */
package com.velreNex.mode;

/**
 * 账户检查返回的盐值
 */
public class SaltModel extends RequestError {

	private String salt1;

	public String getSalt1() {
		return salt1;
	}

	public void setSalt1(String salt1) {
		this.salt1 = salt1;
	}
}
