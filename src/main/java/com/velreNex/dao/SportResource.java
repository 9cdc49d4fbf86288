/*
 * Serializable holder of a resource URL and a float size; Video extends it with a name and a
 * repeat count.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class SportResource implements Serializable {

	private String url;
	private float size;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public float getSize() {
		return size;
	}

	public void setSize(float size) {
		this.size = size;
	}
}
