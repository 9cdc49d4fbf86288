package com.velreNex.dao.service;

import java.io.Serializable;

/**
 * Serializable bean for one medicine article entry. It holds a long id, an int type, and title,
 * subtitle, image URL, content URL and date strings. It also has a read count kept as a String, an
 * int collect count and a boolean collection flag.
 */
public class RightMedicine implements Serializable {

	/**
	 * A primitive long, so it reads 0 when never set.
	 */
	private long useMedecineId;
	private int type;
	private String medecineTitle;
	private String medecinesubTitle;
	private String medecineImageUrl;
	private String medecinecontentUrl;
	private String medecinedate;
	/**
	 * Kept as a String, unlike the int collect count, so any arithmetic on it needs parsing first.
	 */
	private String readCount;
	private int collectAmout;
	/**
	 * Read through isCollection and written through setIsCollection, so tools that pair accessors
	 * by name must use that setter name.
	 */
	private boolean collection;

	public long getUseMedecineId() {
		return useMedecineId;
	}

	public void setUseMedecineId(long useMedecineId) {
		this.useMedecineId = useMedecineId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMedecineTitle() {
		return medecineTitle;
	}

	public void setMedecineTitle(String medecineTitle) {
		this.medecineTitle = medecineTitle;
	}

	public String getMedecinesubTitle() {
		return medecinesubTitle;
	}

	public void setMedecinesubTitle(String medecinesubTitle) {
		this.medecinesubTitle = medecinesubTitle;
	}

	public String getMedecineImageUrl() {
		return medecineImageUrl;
	}

	public void setMedecineImageUrl(String medecineImageUrl) {
		this.medecineImageUrl = medecineImageUrl;
	}

	public String getMedecinecontentUrl() {
		return medecinecontentUrl;
	}

	public void setMedecinecontentUrl(String medecinecontentUrl) {
		this.medecinecontentUrl = medecinecontentUrl;
	}

	public String getMedecinedate() {
		return medecinedate;
	}

	public void setMedecinedate(String medecinedate) {
		this.medecinedate = medecinedate;
	}

	public String getReadCount() {
		return readCount;
	}

	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}

	public int getCollectAmout() {
		return collectAmout;
	}

	public void setCollectAmout(int collectAmout) {
		this.collectAmout = collectAmout;
	}

	public boolean isCollection() {
		return collection;
	}

	public void setIsCollection(boolean collection) {
		this.collection = collection;
	}
}
