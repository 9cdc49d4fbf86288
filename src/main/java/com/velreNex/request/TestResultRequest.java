/*
 * Asks test_result_url for the completion state of this period's assessments using only the base
 * parameters. It publishes a TestResultModel on the default EventBus after success or failure, the
 * latter parsed from null.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.TestResultModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 本期各项测评的完成情况
 */
public class TestResultRequest extends BaseRequest {
	public TestResultRequest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, TestResultModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, TestResultModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("test_result_url"), getRequestParams(), this);
	}
}
