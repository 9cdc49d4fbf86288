/*
 * Result of a sync that returns the patient's details and, when present, a prescription with its
 * doctor, oxygen therapy and sport list. A Prescription builds its nested objects when created, so
 * only the prescription field itself needs a null check. A notice string travels alongside through
 * its accessors.
 */
package com.velreNex.mode;

import com.velreNex.dao.SportList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 同步医生处方及医院的患者资料
 */
public class SyncSchemeModel extends RequestError {

	/** 发起同步的页面，原样带回 */
	public String from;
	/**
	 * It has no initializer, so it stays null until assigned.
	 */
	public PatientInfo info;
	/** 没有处方时为 null */
	public Prescription prescription;
	/**
	 * Private, unlike the public fields above, and reached only through getNotice and setNotice.
	 */
	private String notice;

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	/**
	 * Patient details, all text except the two int flags. It implements Serializable on its own.
	 */
	public static class PatientInfo implements Serializable {
		private String patientname;
		private String sex;
		/** yyyy-MM-dd */
		private String birthday;
		/**
		 * Height and identity number are strings, so no numeric or format check happens here.
		 */
		private String height;
		private String identitynumber;
		/** 1 有高血压 */
		private int hypertension;
		/** 1 有高血糖 */
		private int hyperglycaemia;

		public String getPatientname() {
			return patientname;
		}

		public void setPatientname(String patientname) {
			this.patientname = patientname;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getHeight() {
			return height;
		}

		public void setHeight(String height) {
			this.height = height;
		}

		public String getIdentitynumber() {
			return identitynumber;
		}

		public void setIdentitynumber(String identitynumber) {
			this.identitynumber = identitynumber;
		}

		public int getHypertension() {
			return hypertension;
		}

		public void setHypertension(int hypertension) {
			this.hypertension = hypertension;
		}

		public int getHyperglycaemia() {
			return hyperglycaemia;
		}

		public void setHyperglycaemia(int hyperglycaemia) {
			this.hyperglycaemia = hyperglycaemia;
		}
	}

	/**
	 * Its doctor, oxygenTherapy and sportLists are created eagerly. Once a Prescription exists
	 * they are non-null unless reassigned.
	 */
	public static class Prescription {
		private String preId;
		private String createtime;
		/**
		 * The duration is text with no unit fixed here, as is createtime.
		 */
		private String duration;
		public Doctor doctor = new Doctor();
		public OxygenTherapy oxygenTherapy = new OxygenTherapy();
		public List<SportList> sportLists = new ArrayList<SportList>();

		public String getPreId() {
			return preId;
		}

		public void setPreId(String preId) {
			this.preId = preId;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public String getDuration() {
			return duration;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}
	}

	/**
	 * Plain doctor details: name, position, hospital and department, all strings.
	 */
	public static class Doctor {
		private String name;
		private String position;
		private String hospital;
		private String department;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPosition() {
			return position;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public String getHospital() {
			return hospital;
		}

		public void setHospital(String hospital) {
			this.hospital = hospital;
		}

		public String getDepartment() {
			return department;
		}

		public void setDepartment(String department) {
			this.department = department;
		}
	}

	/**
	 * Flow and duration are kept as text, so callers parse them before any arithmetic.
	 */
	public static class OxygenTherapy {
		private String flow;
		private String duration;

		public String getFlow() {
			return flow;
		}

		public void setFlow(String flow) {
			this.flow = flow;
		}

		public String getDuration() {
			return duration;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}
	}
}
