/*
 * Asks the server for the breathing-out training page address and posts a plain String on the
 * EventBus. The String is the url from the reply, or the literal "error" when the request fails or
 * the url is missing.
 */
package com.velreNex.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 呼气训练页地址；发出地址，失败时发出 "error"
 */
public class RecordBreateOutRequest extends BaseRequest {
	public RecordBreateOutRequest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		JSONObject json = JSON.parseObject(content);
		// Each step is null-guarded, so a null parse result, a missing data object, or a missing
		// or empty url all end as "error".
		JSONObject data = json == null ? null : json.getJSONObject("data");
		String url = data == null ? null : data.getString("url");
		EventBus.getDefault().post(TextUtils.isEmpty(url) ? "error" : url);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post("error");
	}

	// 呼气训练页直接调用
	@Override
	public void sendRequest() {
		client.post(getUrl("breathe_out_url"), getRequestParams(), this);
	}
}
