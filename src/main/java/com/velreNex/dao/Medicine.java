/*
 * Describes one medicine: an id, codes and names, a specification, a dose unit and an image link.
 * It also holds two booleans: monitor and the selection flag isChecked. Apart from the accessors
 * there is no logic.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class Medicine implements Serializable {

	/**
	 * Boxed Long, so an unset id is null rather than 0.
	 */
	private Long id;
	private String medicinecode;
	private String medicinename;
	private String productname;
	private String tradename;
	private String specifications;
	private String drugunitcode;
	private String drugunitname;
	private String medicineimageurl;
	private boolean monitor;
	/**
	 * Public, so callers may write it directly as well as through setIsChecked; both paths change
	 * the same field. It is not transient, so it is serialized along with the data fields.
	 */
	public boolean isChecked;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMedicinecode() {
		return medicinecode;
	}

	public void setMedicinecode(String medicinecode) {
		this.medicinecode = medicinecode;
	}

	public String getMedicinename() {
		return medicinename;
	}

	public void setMedicinename(String medicinename) {
		this.medicinename = medicinename;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public String getTradename() {
		return tradename;
	}

	public void setTradename(String tradename) {
		this.tradename = tradename;
	}

	public String getSpecifications() {
		return specifications;
	}

	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}

	public String getDrugunitcode() {
		return drugunitcode;
	}

	public void setDrugunitcode(String drugunitcode) {
		this.drugunitcode = drugunitcode;
	}

	public String getDrugunitname() {
		return drugunitname;
	}

	public void setDrugunitname(String drugunitname) {
		this.drugunitname = drugunitname;
	}

	public String getMedicineimageurl() {
		return medicineimageurl;
	}

	public void setMedicineimageurl(String medicineimageurl) {
		this.medicineimageurl = medicineimageurl;
	}

	public boolean isMonitor() {
		return monitor;
	}

	public void setMonitor(boolean monitor) {
		this.monitor = monitor;
	}

	/**
	 * Shares its name with the public field. Java keeps method and field names apart, so this
	 * compiles and simply returns the field.
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
