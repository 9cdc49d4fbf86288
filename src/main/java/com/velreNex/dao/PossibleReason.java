/*
 * Holds a reason with an id, code, name and checked flag, and can be passed through an Android
 * Parcel. The parcel constructor must read fields in the exact order writeToParcel writes them:
 * int, string, string, byte. Reordering either side would shift every later field.
 */
package com.velreNex.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class PossibleReason implements Parcelable {

	private int id;
	private String code;
	private String name;
	/**
	 * Public and directly writable; in the parcel it travels as one byte.
	 */
	public boolean checked;

	public PossibleReason() {
	}

	protected PossibleReason(Parcel in) {
		id = in.readInt();
		code = in.readString();
		name = in.readString();
		// Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
		checked = in.readByte() != 0;
	}

	/**
	 * Android uses CREATOR to rebuild single instances and arrays from a parcel.
	 */
	public static final Creator<PossibleReason> CREATOR = new Creator<PossibleReason>() {
		@Override
		public PossibleReason createFromParcel(Parcel in) {
			return new PossibleReason(in);
		}

		@Override
		public PossibleReason[] newArray(int size) {
			return new PossibleReason[size];
		}
	};

	/** 1 when both stand for the same reason (same id), else 0. */
	public int compareWith(PossibleReason other) {
		// code and name are ignored, and a null argument gives 0. Example: ids 3 and 3 give 1; ids
		// 3 and 4 give 0.
		return other != null && id == other.id ? 1 : 0;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		// Returning 0 means no special objects, such as file descriptors, are written to the
		// parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(code);
		dest.writeString(name);
		dest.writeByte((byte) (checked ? 1 : 0));
	}
}
