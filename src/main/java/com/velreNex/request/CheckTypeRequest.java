/*
 * Sends a self-test result from the caller's map and posts the reply as an ExameSuccessModel on
 * the EventBus, whether the call succeeded or not. isSuccess separates the two cases.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.ExameSuccessModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 自测结果提交（checktype、score、resulttitle、resultdesc）
 */
public class CheckTypeRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public CheckTypeRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, ExameSuccessModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		// A null content makes parseMode return a default-filled model with isSuccess false.
		EventBus.getDefault().post(parseMode(null, ExameSuccessModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("check_type_url"), getRequestParams(params), this);
	}
}
