/*
 * Fetches home page data from velrenex_home_url using only the base parameters. It publishes a
 * MainHomeModel on the default EventBus for success and failure, the failure model parsed from
 * null.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.MainHomeModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 康复首页
 */
public class VelreNexRequest extends BaseRequest {
	public VelreNexRequest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, MainHomeModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, MainHomeModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("velrenex_home_url"), getRequestParams(), this);
	}
}
