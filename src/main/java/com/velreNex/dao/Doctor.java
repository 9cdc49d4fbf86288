/*
 * Doctor entity for the DOCTOR table that can also be passed between components as a Parcelable or
 * Serializable. DoctorDao persists the ten private fields. isChecked has no column, yet
 * writeToParcel and the Parcel constructor carry it, and it is part of the serialized form as
 * well. The Parcel constructor must read values in exactly the order writeToParcel writes them.
 */
package com.velreNex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Entity mapped to table DOCTOR.
 */
public class Doctor implements Parcelable, Serializable {

	/**
	 * Boxed, so an unsaved doctor has a null id until DoctorDao writes the rowid back.
	 */
	private Long id;
	private String usercode;
	private String username;
	private String nickname;
	private String sex;
	private String title;
	private String department;
	private String introduction;
	private String mobile;
	private String userPhoto;

	/** Selection state in the doctor picker; not persisted. */
	public boolean isChecked;

	/**
	 * No-argument constructor used by DoctorDao.readEntity before it fills the fields from a
	 * cursor.
	 */
	public Doctor() {
	}

	protected Doctor(Parcel in) {
		// readValue pairs with writeValue and keeps a null id null, which readLong could not do.
		id = (Long) in.readValue(Long.class.getClassLoader());
		usercode = in.readString();
		username = in.readString();
		nickname = in.readString();
		sex = in.readString();
		title = in.readString();
		department = in.readString();
		introduction = in.readString();
		mobile = in.readString();
		userPhoto = in.readString();
		// The boolean travels as one byte: 1 for true, 0 for false.
		isChecked = in.readByte() != 0;
	}

	/**
	 * Required static field through which Android rebuilds Doctor objects from a Parcel.
	 */
	public static final Creator<Doctor> CREATOR = new Creator<Doctor>() {
		@Override
		public Doctor createFromParcel(Parcel in) {
			return new Doctor(in);
		}

		@Override
		public Doctor[] newArray(int size) {
			return new Doctor[size];
		}
	};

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

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeString(usercode);
		dest.writeString(username);
		dest.writeString(nickname);
		dest.writeString(sex);
		dest.writeString(title);
		dest.writeString(department);
		dest.writeString(introduction);
		dest.writeString(mobile);
		dest.writeString(userPhoto);
		dest.writeByte((byte) (isChecked ? 1 : 0));
	}
}
