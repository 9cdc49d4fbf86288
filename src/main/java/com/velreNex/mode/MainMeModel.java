/*
 * User info for the personal page: public name, sex, photo url and disease name, plus a disease
 * list and a result title behind accessors.
 */
package com.velreNex.mode;

import com.velreNex.dao.Disease;
import java.util.ArrayList;

/**
 * “我的”页面用户信息
 */
public class MainMeModel extends RequestError {

	public boolean isRefresh;
	public String userName;
	public String sex;
	public String userPhotoUrl;
	public String diseaseName;
	private ArrayList<Disease> diseaseList = new ArrayList<Disease>();
	private String resultTitle;

	/**
	 * Returns the live list, so changes made through it alter this model. The setter replaces the
	 * list and may store null.
	 */
	public ArrayList<Disease> getDiseaseList() {
		return diseaseList;
	}

	public void setDiseaseList(ArrayList<Disease> diseaseList) {
		this.diseaseList = diseaseList;
	}

	public String getResultTitle() {
		return resultTitle;
	}

	public void setResultTitle(String resultTitle) {
		this.resultTitle = resultTitle;
	}
}
