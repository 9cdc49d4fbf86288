/*
 * Uploads the caller-built parameter map to sync_device_info_url and publishes a
 * SyncDeviceInfoModel on the default EventBus whether the call succeeds or fails.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.SyncDeviceInfoModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 上传吸入器使用记录
 */
public class SyncDeviceInfoRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public SyncDeviceInfoRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, SyncDeviceInfoModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		// Failure ignores the error body and parses null, so subscribers can tell the outcomes
		// apart only through the model's own fields.
		EventBus.getDefault().post(parseMode(null, SyncDeviceInfoModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("sync_device_info_url"), getRequestParams(params), this);
	}
}
