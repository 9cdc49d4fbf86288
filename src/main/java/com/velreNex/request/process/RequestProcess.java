/*
 * Template for reply parsing. process asks the subclass for a fresh model, and for a non-null
 * reply marks it successful, copies code and msg, then calls parse with the whole JSON object so
 * the subclass can read data.
 */
package com.velreNex.request.process;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.RequestError;

/**
 * 回复解析：把 {code, msg, data} 填入本请求的 mode
 */
public abstract class RequestProcess {
	protected Context context;

	public RequestProcess(Context context) {
		this.context = context;
	}

	protected abstract RequestError createMode();

	// json 为整个回复；只有 code、msg 的回复不必覆盖
	protected void parse(RequestError mode, JSONObject json) {
	}

	// content 为 null 表示请求失败
	public RequestError process(String content) {
		RequestError mode = createMode();
		// Null content skips the whole block, and the model is returned as createMode built it.
		// Also note that getIntValue reads a missing code as 0.
		JSONObject json = content == null ? null : JSON.parseObject(content);
		if (json != null) {
			mode.isSuccess = true;
			mode.code = json.getIntValue("code");
			mode.msg = json.getString("msg");
			parse(mode, json);
		}
		return mode;
	}
}
