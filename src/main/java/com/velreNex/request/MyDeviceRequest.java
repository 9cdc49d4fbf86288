/*
 * Lists the devices bound to the user, using only the base parameters, and broadcasts them as a
 * MyDeviceModel on the default EventBus. It posts a model from null content if the call fails.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.MyDeviceModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 我绑定的设备
 */
public class MyDeviceRequest extends BaseRequest {
	public MyDeviceRequest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, MyDeviceModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, MyDeviceModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("my_device_url"), getRequestParams(), this);
	}
}
