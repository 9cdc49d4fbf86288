/*
 * Describes one collected item: two long ids, an int marker iscms, a title and subtitle, links, a
 * date string and a read count. There are only accessors.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class MyCollect implements Serializable {

	/**
	 * cmsid and informationId are primitive longs that default to 0, so here a 0 cannot be told
	 * apart from an id that was never set.
	 */
	private long cmsid;
	private long informationId;
	/**
	 * An int, not a boolean; the meaning of its values lives outside this class.
	 */
	private int iscms;
	private String title;
	private String subTitle;
	private String contentUrl;
	private String imageUrl;
	private String dateTime;
	/**
	 * Boxed, so it is null when unset.
	 */
	private Integer readCount;

	public long getCmsid() {
		return cmsid;
	}

	public void setCmsid(long cmsid) {
		this.cmsid = cmsid;
	}

	public long getInformationId() {
		return informationId;
	}

	public void setInformationId(long informationId) {
		this.informationId = informationId;
	}

	public int getIscms() {
		return iscms;
	}

	public void setIscms(int iscms) {
		this.iscms = iscms;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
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

	public Integer getReadCount() {
		return readCount;
	}

	public void setReadCount(Integer readCount) {
		this.readCount = readCount;
	}
}
