/*
 * Serializable comment bean holding a post id, the author and reply-target names, and the text.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class CircleComment implements Serializable {

	/**
	 * The primitive id defaults to zero, while publishId is a boxed Long and may be null.
	 */
	private long id;
	private Long publishId;
	private String userId;
	private String userName;
	/**
	 * Holds the name being replied to and stays null until set.
	 */
	private String toUsername;
	private String content;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getPublishId() {
		return publishId;
	}

	public void setPublishId(Long publishId) {
		this.publishId = publishId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToUsername() {
		return toUsername;
	}

	public void setToUsername(String toUsername) {
		this.toUsername = toUsername;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
