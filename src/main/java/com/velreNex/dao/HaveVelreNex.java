/*
 * Holds a nested snapshot of two parts: a Prescription and an AchievementInfo. The Prescription
 * has progress counters and a list of SportPlan entries, and each plan carries its own list of
 * PlanRecord label and value pairs. The AchievementInfo has four display strings. Every class here
 * only stores and returns what its setters were given; nothing is computed or checked. All nested
 * types implement Serializable, so the whole tree can go through Java serialization as long as the
 * List instances stored in it are serializable too.
 */
package com.velreNex.dao;

import java.io.Serializable;
import java.util.List;

public class HaveVelreNex implements Serializable {

	/**
	 * Null until setPrescription is called; the getter returns the stored object itself.
	 */
	private Prescription prescription;
	private AchievementInfo achievement;

	public static class Prescription implements Serializable {

		private String id;
		/**
		 * Boxed, so progress is null when never set, while current and total default to 0. Nothing
		 * here ties progress to current or total.
		 */
		private Float progress;
		/**
		 * current and total are independent ints; nothing keeps current within 0..total.
		 */
		private int current;
		private int total;
		private String weekText;
		/**
		 * Stored by reference, so changes made through the list returned by getPlans show in this
		 * object.
		 */
		private List<SportPlan> plans;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public Float getProgress() {
			return progress;
		}

		public void setProgress(Float progress) {
			this.progress = progress;
		}

		public int getCurrent() {
			return current;
		}

		public void setCurrent(int current) {
			this.current = current;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public String getWeekText() {
			return weekText;
		}

		public void setWeekText(String weekText) {
			this.weekText = weekText;
		}

		public List<SportPlan> getPlans() {
			return plans;
		}

		public void setPlans(List<SportPlan> plans) {
			this.plans = plans;
		}
	}

	public static class AchievementInfo implements Serializable {

		private String cupImage;
		/**
		 * complete, days and times are kept as text, not numbers, so any arithmetic on them needs
		 * parsing by the caller.
		 */
		private String complete;
		private String days;
		private String times;

		public String getCupImage() {
			return cupImage;
		}

		public void setCupImage(String cupImage) {
			this.cupImage = cupImage;
		}

		public String getComplete() {
			return complete;
		}

		public void setComplete(String complete) {
			this.complete = complete;
		}

		public String getDays() {
			return days;
		}

		public void setDays(String days) {
			this.days = days;
		}

		public String getTimes() {
			return times;
		}

		public void setTimes(String times) {
			this.times = times;
		}
	}

	public static class SportPlan implements Serializable {

		private String name;
		private String imageUrl;
		private String interval;
		private String state;
		/**
		 * Boxed Integer, so it can be null; unboxing a null value into an int throws
		 * NullPointerException.
		 */
		private Integer progress;
		private String progressText;
		/**
		 * Plain boolean that reads false until set.
		 */
		private boolean todayCompleted;
		/**
		 * Null until setRecords runs; the list is kept by reference like plans.
		 */
		private List<PlanRecord> records;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getInterval() {
			return interval;
		}

		public void setInterval(String interval) {
			this.interval = interval;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public Integer getProgress() {
			return progress;
		}

		public void setProgress(Integer progress) {
			this.progress = progress;
		}

		public String getProgressText() {
			return progressText;
		}

		public void setProgressText(String progressText) {
			this.progressText = progressText;
		}

		public boolean isTodayCompleted() {
			return todayCompleted;
		}

		public void setTodayCompleted(boolean todayCompleted) {
			this.todayCompleted = todayCompleted;
		}

		public List<PlanRecord> getRecords() {
			return records;
		}

		public void setRecords(List<PlanRecord> records) {
			this.records = records;
		}
	}

	/**
	 * One label and value pair shown under a plan; both are free text stored unchanged.
	 */
	public static class PlanRecord implements Serializable {

		private String label;
		private String value;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	public Prescription getPrescription() {
		return prescription;
	}

	public void setPrescription(Prescription prescription) {
		this.prescription = prescription;
	}

	public AchievementInfo getAchievement() {
		return achievement;
	}

	public void setAchievement(AchievementInfo achievement) {
		this.achievement = achievement;
	}
}
