/*
 * Describes one message: a boxed id, a numeric cmsid, title, body, link, a creation time string
 * and two flags.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class MyMessage implements Serializable {

	/**
	 * Boxed, so it is null when unset, while cmsid below is a primitive and reads 0.
	 */
	private Long id;
	private long cmsid;
	private String title;
	private String content;
	private String contentUrl;
	private String createTime;
	/**
	 * textSender and isNew are plain booleans that default to false.
	 */
	private boolean textSender;
	private boolean isNew;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getCmsid() {
		return cmsid;
	}

	public void setCmsid(long cmsid) {
		this.cmsid = cmsid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public boolean isTextSender() {
		return textSender;
	}

	public void setTextSender(boolean textSender) {
		this.textSender = textSender;
	}

	/**
	 * Reads the isNew field; this getter pairs with setNew.
	 */
	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
}
