/*
 * Serializable question bean holding the poster's identity, the text, timestamps, an image field
 * and a list of AnswerDoctory entries. Each setter stores the given reference as is, so a list
 * passed to setAnswerDoctoryList stays shared with the caller.
 */
package com.velreNex.dao;

import java.io.Serializable;
import java.util.List;

public class AskAnswer implements Serializable {

	/**
	 * Boxed Long, so an unset id reads as null rather than zero.
	 */
	private Long id;
	private String usercode;
	private String username;
	private String userPhoto;
	private String sex;
	private String content;
	private String dateTime;
	/**
	 * Image references are kept as one string, not as a list.
	 */
	private String imageUrls;
	private String year;
	/**
	 * Stays null until set, so readers need a null check before iterating.
	 */
	private List<AnswerDoctory> answerDoctoryList;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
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

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public List<AnswerDoctory> getAnswerDoctoryList() {
		return answerDoctoryList;
	}

	public void setAnswerDoctoryList(List<AnswerDoctory> answerDoctoryList) {
		this.answerDoctoryList = answerDoctoryList;
	}
}
