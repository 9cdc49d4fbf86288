/*
 * Unpacks the map into a RegisterCodeRequest. FROM is cast to Integer, so it must be an Integer or
 * null; any other type throws ClassCastException before a request exists.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.velreNex.request.RegisterCodeRequest;
import com.velreNex.request.Request;

import java.util.Map;

/**
 * 获取效验码：regist_phone、requestType（resetPwd 为找回密码）、FROM（发起界面）
 */
public class IdentifyCodeRequestProvider extends RequestProvider {

	public IdentifyCodeRequestProvider(Context context) {
		super(context, null);
	}

	@Override
	public Request createRequest(Map<String, Object> params) {
		return new RegisterCodeRequest(context, (String) params.get("regist_phone"),
				(String) params.get("requestType"), (Integer) params.get("FROM"), null);
	}
}
