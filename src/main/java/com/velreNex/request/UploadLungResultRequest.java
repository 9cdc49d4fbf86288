/*
 * Posts the caller's string map to upload_lung_result_url. No callbacks are overridden here, so
 * response handling is whatever the base request provides.
 */
package com.velreNex.request;

import android.content.Context;

import java.util.HashMap;

/**
 * 保存一次肺功能测量；回复不读
 */
public class UploadLungResultRequest extends BaseRequest {
	private HashMap<String, String> params;

	public UploadLungResultRequest(Context context, HashMap<String, String> params) {
		super(context);
		this.params = params;
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("upload_lung_result_url"), getRequestParams(params), this);
	}
}
