/*
 * Base for requests that parse their reply inside onSuccess and onFailure. It merges caller maps
 * into the common parameters and turns a JSON reply into a RequestError subclass.
 */
package com.velreNex.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.RequestError;
import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * 直接在 onSuccess/onFailure 中解析回复的请求
 */
public abstract class BaseRequest extends Request {

	public BaseRequest(Context context) {
		super(context);
	}

	// 公共参数加上 values 中的各项（null 值不发送）
	protected RequestParams getRequestParams(Map<String, ?> values) {
		RequestParams params = getRequestParams();
		for (Map.Entry<String, ?> entry : values.entrySet()) {
			params.put(entry.getKey(), entry.getValue());
		}
		return params;
	}

	// 回复的 data 各字段与 code、msg 按名填入 mode；content 为 null（请求失败）或 code 非 0 时 isSuccess 为 false
	protected <T extends RequestError> T parseMode(String content, Class<T> cls) {
		JSONObject json = content == null ? null : JSON.parseObject(content);
		JSONObject all = new JSONObject();
		if (json != null && json.get("data") instanceof JSONObject) {
			all.putAll(json.getJSONObject("data"));
		}
		if (json != null) {
			// Top-level keys are added after the data keys, so a same-named key inside data is
			// overwritten. For example, data {"code":5} under a top-level {"code":0} yields code
			// 0.
			all.putAll(json);
		}
		T mode = all.toJavaObject(cls);
		mode.isSuccess = json != null && mode.code == 0;
		return mode;
	}
}
