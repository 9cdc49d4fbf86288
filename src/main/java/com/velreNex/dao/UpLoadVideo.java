/*
 * Serializable wrapper around a single URL string, null until set.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class UpLoadVideo implements Serializable {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
