/*
 * Reply for the latest lung function test. It holds a test time, a havedata flag, measured and
 * percent values for pef, fev1 and fvc, and a ratio, all exposed through plain getters and
 * setters.
 */
package com.velreNex.mode;

/**
 * 最近一次肺功能检测
 */
public class LungFucationModel extends RequestError {

	private String testtime;
	/**
	 * This flag is a separate field. Nothing here clears or checks the value fields when it is
	 * false.
	 */
	private boolean havedata;
	/**
	 * All readings are strings as received. Callers must parse them and handle null or non-numeric
	 * text themselves.
	 */
	private String measuredpef;
	private String measuredfev1;
	private String measuredfvc;
	private String ratio;
	/**
	 * Each percent field pairs with the measured field of the same name above.
	 */
	private String pefpercent;
	private String fev1percent;
	private String fvcpercent;

	public String getTesttime() {
		return testtime;
	}

	public void setTesttime(String testtime) {
		this.testtime = testtime;
	}

	public boolean isHavedata() {
		return havedata;
	}

	public void setHavedata(boolean havedata) {
		this.havedata = havedata;
	}

	public String getMeasuredpef() {
		return measuredpef;
	}

	public void setMeasuredpef(String measuredpef) {
		this.measuredpef = measuredpef;
	}

	public String getMeasuredfev1() {
		return measuredfev1;
	}

	public void setMeasuredfev1(String measuredfev1) {
		this.measuredfev1 = measuredfev1;
	}

	public String getMeasuredfvc() {
		return measuredfvc;
	}

	public void setMeasuredfvc(String measuredfvc) {
		this.measuredfvc = measuredfvc;
	}

	public String getRatio() {
		return ratio;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	public String getPefpercent() {
		return pefpercent;
	}

	public void setPefpercent(String pefpercent) {
		this.pefpercent = pefpercent;
	}

	public String getFev1percent() {
		return fev1percent;
	}

	public void setFev1percent(String fev1percent) {
		this.fev1percent = fev1percent;
	}

	public String getFvcpercent() {
		return fvcpercent;
	}

	public void setFvcpercent(String fvcpercent) {
		this.fvcpercent = fvcpercent;
	}
}
