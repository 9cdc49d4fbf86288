/*
 * Sends the caller's params to the task result address and posts a RequestSuccessModel on the
 * EventBus for both outcomes. Subscribers tell the outcomes apart by isSuccess, which parseMode
 * sets false for failures and non-zero codes.
 */
package com.velreNex.request;

import android.content.Context;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 任务结果提交（taskdetailid、startDate、result）
 */
public class AgreementRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public AgreementRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, RequestSuccessModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, RequestSuccessModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("task_result_url"), getRequestParams(params), this);
	}
}
