/*
 * Serializable bean for one video entry: a numeric id, the video's name, description and image
 * strings, an iscorrect value kept as a String, a date string, and a doctor's name, description
 * and face image strings. The accessors only store and return values. videoid is a primitive long,
 * so it reads 0 rather than null when never set, while every other field starts as null.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class TaskVideo implements Serializable {

	private long videoid;
	private String videoname;
	private String videodes;
	private String videoimage;
	private String iscorrect;
	private String date;
	private String doctorname;
	private String doctordes;
	private String doctorFace;

	public long getVideoid() {
		return videoid;
	}

	public void setVideoid(long videoid) {
		this.videoid = videoid;
	}

	public String getVideoname() {
		return videoname;
	}

	public void setVideoname(String videoname) {
		this.videoname = videoname;
	}

	public String getVideodes() {
		return videodes;
	}

	public void setVideodes(String videodes) {
		this.videodes = videodes;
	}

	public String getVideoimage() {
		return videoimage;
	}

	public void setVideoimage(String videoimage) {
		this.videoimage = videoimage;
	}

	public String getIscorrect() {
		return iscorrect;
	}

	public void setIscorrect(String iscorrect) {
		this.iscorrect = iscorrect;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public String getDoctordes() {
		return doctordes;
	}

	public void setDoctordes(String doctordes) {
		this.doctordes = doctordes;
	}

	public String getDoctorFace() {
		return doctorFace;
	}

	public void setDoctorFace(String doctorFace) {
		this.doctorFace = doctorFace;
	}
}
