/*
 * Posts only the base request parameters to store_url and publishes a StoreModel on the default
 * EventBus for both outcomes. On failure the model is parsed from null instead of the response
 * body.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.StoreModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 健康商城页地址
 */
public class StoreRequest extends BaseRequest {
	public StoreRequest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, StoreModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, StoreModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("store_url"), getRequestParams(), this);
	}
}
