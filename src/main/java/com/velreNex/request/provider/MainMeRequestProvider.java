/*
 * Fills a MainMeModel from main_me_url. Photo URL, name and result title come from data only when
 * data exists. The disease list is read through the inherited list helper with the diseaseList
 * key, and that call runs even when data is absent.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.Disease;
import com.velreNex.mode.MainMeModel;
import com.velreNex.mode.RequestError;

/**
 * “我的”页面概要：头像、名字、疾病列表与最近一次评估结果，回复为 MainMeModel（isRefresh 为 false）
 */
public class MainMeRequestProvider extends RequestProvider {

	public MainMeRequestProvider(Context context) {
		super(context, "main_me_url");
	}

	@Override
	protected RequestError createMode() {
		return new MainMeModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		MainMeModel model = (MainMeModel) mode;
		JSONObject data = json.getJSONObject("data");
		if (data != null) {
			model.userPhotoUrl = data.getString("userPhotoUrl");
			model.userName = data.getString("userName");
			model.setResultTitle(data.getString("resultTitle"));
		}
		model.setDiseaseList(list(json, "diseaseList", Disease.class));
	}
}
