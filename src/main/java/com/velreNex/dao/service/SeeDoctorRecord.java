/*
 * Serializable bean for one treatment visit record. It holds a string id and dates, hospital,
 * doctor and diagnosis text, an int firsttreament value, an induced-cause string, and the fev1 and
 * fvc numbers. It also holds check-result, doctor-order and medical-record strings. All dates are
 * plain Strings, so no format is enforced here.
 */
package com.velreNex.dao.service;

import java.io.Serializable;

public class SeeDoctorRecord implements Serializable {

	/**
	 * The record id is a String, not a number, so compare it with equals.
	 */
	private String treatmentrecordid;
	private String treatmentdate;
	private String hospital;
	private String doctor;
	private String diagnosis;
	/**
	 * Stored as text like the other dates; no parsing or ordering check is done.
	 */
	private String firstattackdate;
	/**
	 * A primitive int, 0 when never set.
	 */
	private int firsttreament;
	private String inducedcause;
	/**
	 * fev1 is a double while fvc is a float, so mixed arithmetic such as fev1 / fvc widens fvc to
	 * double before dividing.
	 */
	private double fev1;
	private float fvc;
	private String checkresult;
	private String doctororder;
	private String medicalrecord;

	public String getTreatmentrecordid() {
		return treatmentrecordid;
	}

	public void setTreatmentrecordid(String treatmentrecordid) {
		this.treatmentrecordid = treatmentrecordid;
	}

	public String getTreatmentdate() {
		return treatmentdate;
	}

	public void setTreatmentdate(String treatmentdate) {
		this.treatmentdate = treatmentdate;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getDoctor() {
		return doctor;
	}

	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public String getFirstattackdate() {
		return firstattackdate;
	}

	public void setFirstattackdate(String firstattackdate) {
		this.firstattackdate = firstattackdate;
	}

	public int getFirsttreament() {
		return firsttreament;
	}

	public void setFirsttreament(int firsttreament) {
		this.firsttreament = firsttreament;
	}

	public String getInducedcause() {
		return inducedcause;
	}

	public void setInducedcause(String inducedcause) {
		this.inducedcause = inducedcause;
	}

	public double getFev1() {
		return fev1;
	}

	public void setFev1(double fev1) {
		this.fev1 = fev1;
	}

	public float getFvc() {
		return fvc;
	}

	public void setFvc(float fvc) {
		this.fvc = fvc;
	}

	public String getCheckresult() {
		return checkresult;
	}

	public void setCheckresult(String checkresult) {
		this.checkresult = checkresult;
	}

	public String getDoctororder() {
		return doctororder;
	}

	public void setDoctororder(String doctororder) {
		this.doctororder = doctororder;
	}

	public String getMedicalrecord() {
		return medicalrecord;
	}

	public void setMedicalrecord(String medicalrecord) {
		this.medicalrecord = medicalrecord;
	}
}
