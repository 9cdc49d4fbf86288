/*
 * Creates an IdentifyCodeModel tagged with the caller's from value, then reads identifycode and
 * hasregist from data when data is present. getBooleanValue yields false for a missing hasregist,
 * so an absent field reads as not registered.
 */
package com.velreNex.request.process;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.IdentifyCodeModel;
import com.velreNex.mode.RequestError;

/**
 * 获取效验码回复：data.identifycode、data.hasregist；from 为发起界面
 */
public class RegisterCodeProcess extends RequestProcess {
	private int from;

	public RegisterCodeProcess(Context context, int from) {
		super(context);
		this.from = from;
	}

	@Override
	protected RequestError createMode() {
		IdentifyCodeModel mode = new IdentifyCodeModel();
		mode.from = from;
		return mode;
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		JSONObject data = json.getJSONObject("data");
		if (data != null) {
			((IdentifyCodeModel) mode).identifyCode = data.getString("identifycode");
			((IdentifyCodeModel) mode).hasRegist = data.getBooleanValue("hasregist");
		}
	}
}
