/*
 * Carries one article entry: a numeric id and type, title, body text, content and image links, a
 * date string, a collection flag, a collection count and a read count. There are only getters and
 * setters; nothing is derived.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class MainArticle implements Serializable {

	private long cmsid;
	private int type;
	private String title;
	private String content;
	private String contentUrl;
	private String imageUrl;
	private String dateTime;
	/**
	 * An int flag, not a boolean; what its values mean is decided by the code that sets and reads
	 * it.
	 */
	private int isCollection;
	private int collectAmount;
	/**
	 * Boxed, unlike collectAmount, so readCount is null when unset while collectAmount falls back
	 * to 0.
	 */
	private Integer readCount;

	public long getCmsid() {
		return cmsid;
	}

	public void setCmsid(long cmsid) {
		this.cmsid = cmsid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public int getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(int isCollection) {
		this.isCollection = isCollection;
	}

	public int getCollectAmount() {
		return collectAmount;
	}

	public void setCollectAmount(int collectAmount) {
		this.collectAmount = collectAmount;
	}

	public Integer getReadCount() {
		return readCount;
	}

	public void setReadCount(Integer readCount) {
		this.readCount = readCount;
	}
}
