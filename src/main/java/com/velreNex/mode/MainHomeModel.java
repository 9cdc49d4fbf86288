/*
 * Home page reply: a system time behind a getter and setter, an isHavePr flag, an expire id, a
 * HaveVelreNex part and a NoVelreNex part.
 */
package com.velreNex.mode;

import com.velreNex.dao.Achievement;
import com.velreNex.dao.HaveVelreNex;

/**
 * 康复首页
 */
public class MainHomeModel extends RequestError {

	private long systemtime;
	public boolean isHavePr;
	public String hasexpireid;
	/**
	 * Starts null. The noVelreNex part and its banner are created up front, so reading the banner
	 * on a fresh instance does not hit null.
	 */
	public HaveVelreNex haveVelreNex;
	public NoVelreNex noVelreNex = new NoVelreNex();

	public long getSystemtime() {
		return systemtime;
	}

	public void setSystemtime(long systemtime) {
		this.systemtime = systemtime;
	}

	/** 没有处方时显示的介绍横幅和成就 */
	public static class NoVelreNex {
		public Banner banner = new Banner();
		/**
		 * Unlike banner, this starts null, so readers must check it.
		 */
		public Achievement achievement;
	}

	public static class Banner {
		private String introduction;
		private String imageUrl;
		private String times;

		public String getIntroduction() {
			return introduction;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getTimes() {
			return times;
		}

		public void setTimes(String times) {
			this.times = times;
		}
	}
}
