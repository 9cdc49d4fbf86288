/*
 * Fetches the most recent lung function test using only the base parameters and broadcasts it as a
 * LungFucationModel on the default EventBus, posting a model from null content on failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.LungFucationModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 最近一次肺功能测试
 */
public class LungFucationReuest extends BaseRequest {
	public LungFucationReuest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, LungFucationModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, LungFucationModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("lung_function_url"), getRequestParams(), this);
	}
}
