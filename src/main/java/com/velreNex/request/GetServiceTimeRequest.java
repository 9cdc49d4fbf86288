/*
 * Asks the server for its current time using only the base parameters and broadcasts the reply as
 * a ServiceTimeModel on the default EventBus, posting one built from null content if the call
 * fails.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.ServiceTimeModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 服务器时间
 */
public class GetServiceTimeRequest extends BaseRequest {
	public GetServiceTimeRequest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, ServiceTimeModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, ServiceTimeModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("service_time_url"), getRequestParams(), this);
	}
}
