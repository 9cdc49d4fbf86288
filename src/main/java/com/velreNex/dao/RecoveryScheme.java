/*
 * Holds one recovery plan: duration, creation time, a history marker, oxygen settings, the
 * doctor's details and a list of SportList entries. The three public fields start as fresh empty
 * objects, so reading them right after construction never gives null. They have no setters and are
 * filled or replaced by direct access.
 */
package com.velreNex.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecoveryScheme implements Serializable {

	/**
	 * The scheme's own duration, separate from OxygenTherapy.duration.
	 */
	private String duration;
	private String createtime;
	/**
	 * An int marker that reads 0 until set.
	 */
	private int ishistory;
	/**
	 * Public and created eagerly, so each scheme owns its own instance; assigning null later would
	 * bring null back.
	 */
	public OxygenTherapy oxygenTherapy = new OxygenTherapy();
	public RecoveryDoctor recoveryDoctor = new RecoveryDoctor();
	public List<SportList> sportLists = new ArrayList<SportList>();

	public static class OxygenTherapy implements Serializable {

		/**
		 * Flow and duration are both kept as text; nothing here parses them.
		 */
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

	public static class RecoveryDoctor implements Serializable {

		private String name;
		private String position;
		private String department;
		private String hospital;
		/**
		 * A String kept separately from the hospital name; neither one is derived from the other.
		 */
		private String hospitalId;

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

		public String getDepartment() {
			return department;
		}

		public void setDepartment(String department) {
			this.department = department;
		}

		public String getHospital() {
			return hospital;
		}

		public void setHospital(String hospital) {
			this.hospital = hospital;
		}

		public String getHospitalId() {
			return hospitalId;
		}

		public void setHospitalId(String hospitalId) {
			this.hospitalId = hospitalId;
		}
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public int getIshistory() {
		return ishistory;
	}

	public void setIshistory(int ishistory) {
		this.ishistory = ishistory;
	}
}
