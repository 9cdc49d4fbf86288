/*
 * Holds one published post: author fields, text, time, image links, two flags, and two lists of
 * MyPublishedPraise and MyPublishedComment entries. The lists are stored by reference, so changes
 * made through the getters alter this post.
 */
package com.velreNex.dao;

import java.io.Serializable;
import java.util.List;

public class MyPublished implements Serializable {

	private Long id;
	private String userId;
	private String userName;
	private String userPhotoUrl;
	private String content;
	private String dateTime;
	/**
	 * A single String, so several links, if there are any, share one value.
	 */
	private String imageUrls;
	/**
	 * myZan and last default to false. Nothing here updates myZan when the praise list changes.
	 */
	private boolean myZan;
	private boolean last;
	/**
	 * Both lists stay null until their setters run, so code that iterates them must allow for
	 * null.
	 */
	private List<MyPublishedPraise> myPublishedPraiseList;
	private List<MyPublishedComment> myPublishedCommentList;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getUserPhotoUrl() {
		return userPhotoUrl;
	}

	public void setUserPhotoUrl(String userPhotoUrl) {
		this.userPhotoUrl = userPhotoUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(String imageUrls) {
		this.imageUrls = imageUrls;
	}

	public boolean isMyZan() {
		return myZan;
	}

	public void setMyZan(boolean myZan) {
		this.myZan = myZan;
	}

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public List<MyPublishedPraise> getMyPublishedPraiseList() {
		return myPublishedPraiseList;
	}

	/**
	 * Fills the same field that getMyPublishedPraiseList returns.
	 */
	public void setCirclePraiseList(List<MyPublishedPraise> myPublishedPraiseList) {
		this.myPublishedPraiseList = myPublishedPraiseList;
	}

	public List<MyPublishedComment> getMyPublishedCommentList() {
		return myPublishedCommentList;
	}

	/**
	 * Fills the same field that getMyPublishedCommentList returns.
	 */
	public void setCircleCommentList(List<MyPublishedComment> myPublishedCommentList) {
		this.myPublishedCommentList = myPublishedCommentList;
	}
}
