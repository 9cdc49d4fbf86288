/*
 * Groups sport history by day: a date string and a list of HistoryItem entries. Each item has
 * names, times, type codes, a state and an appraise state. setAppraiseState also overwrites state,
 * so the order of setter calls decides what state holds.
 */
package com.velreNex.dao;

import java.io.Serializable;
import java.util.List;

public class SportHistoryRecord implements Serializable {

	private String recorddate;
	/**
	 * Null until setRecords runs; the list is stored by reference.
	 */
	private List<HistoryItem> records;

	public static class HistoryItem implements Serializable {

		private String sportName;
		private String sportTime;
		private String costTime;
		/**
		 * costTime and useTime are separate strings; nothing here derives one from the other.
		 */
		private String useTime;
		private int sportType;
		private String sportSubCode;
		/**
		 * Written by both setState and setAppraiseState, and whichever runs last wins. Example:
		 * setState(2) followed by setAppraiseState(1) leaves state at 1, while the reverse order
		 * leaves it at 2.
		 */
		private int state;
		private int appraiseState;

		public String getSportName() {
			return sportName;
		}

		public void setSportName(String sportName) {
			this.sportName = sportName;
		}

		public String getSportTime() {
			return sportTime;
		}

		public void setSportTime(String sportTime) {
			this.sportTime = sportTime;
		}

		public String getCostTime() {
			return costTime;
		}

		public void setCostTime(String costTime) {
			this.costTime = costTime;
		}

		public String getUseTime() {
			return useTime;
		}

		public void setUseTime(String useTime) {
			this.useTime = useTime;
		}

		public int getSportType() {
			return sportType;
		}

		public void setSportType(int sportType) {
			this.sportType = sportType;
		}

		public String getSportSubCode() {
			return sportSubCode;
		}

		public void setSportSubCode(String sportSubCode) {
			this.sportSubCode = sportSubCode;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public int getAppraiseState() {
			return appraiseState;
		}

		public void setAppraiseState(int appraiseState) {
			this.appraiseState = appraiseState;
			// the reply carries the rating state only as appraiseState
			this.state = appraiseState;
		}
	}

	public String getRecorddate() {
		return recorddate;
	}

	public void setRecorddate(String recorddate) {
		this.recorddate = recorddate;
	}

	public List<HistoryItem> getRecords() {
		return records;
	}

	public void setRecords(List<HistoryItem> records) {
		this.records = records;
	}
}
