/*
 * Adds the device code as devicecode to the base parameters and posts it to unbind_device_url.
 * After success or failure it publishes an UnbindDeviceModel on the default EventBus, stamped with
 * the list position given at construction so the subscriber can find the affected row.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.UnbindDeviceModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 解绑设备
 */
public class UnbindDeviceRequest extends BaseRequest {
	private String deviceCode;
	/**
	 * Stays -1 when the two-argument constructor is used.
	 */
	private int position = -1;

	public UnbindDeviceRequest(Context context, String deviceCode) {
		super(context);
		this.deviceCode = deviceCode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		UnbindDeviceModel mode = parseMode(content, UnbindDeviceModel.class);
		mode.devicePosition = position;
		EventBus.getDefault().post(mode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		UnbindDeviceModel mode = parseMode(null, UnbindDeviceModel.class);
		mode.devicePosition = position;
		EventBus.getDefault().post(mode);
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("devicecode", deviceCode);
		client.post(getUrl("unbind_device_url"), params, this);
	}

	public UnbindDeviceRequest(Context context, String deviceCode, int position) {
		this(context, deviceCode);
		this.position = position;
	}
}
