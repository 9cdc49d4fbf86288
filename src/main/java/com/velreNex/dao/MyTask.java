/*
 * Describes one task item: a long detail id, an int apptype, a title and a content text.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class MyTask implements Serializable {

	private long taskdetailid;
	/**
	 * An int code whose values are interpreted elsewhere; it reads 0 until set.
	 */
	private int apptype;
	private String title;
	private String content;

	public long getTaskdetailid() {
		return taskdetailid;
	}

	public void setTaskdetailid(long taskdetailid) {
		this.taskdetailid = taskdetailid;
	}

	public int getApptype() {
		return apptype;
	}

	public void setApptype(int apptype) {
		this.apptype = apptype;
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
}
