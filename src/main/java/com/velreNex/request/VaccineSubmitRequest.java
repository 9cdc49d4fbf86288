/*
 * Posts the caller's map to vaccine_submit_url. No response callbacks are overridden, so nothing
 * in this class publishes an event.
 */
package com.velreNex.request;

import android.content.Context;

import java.util.HashMap;

/**
 * 保存一种疫苗的接种与提醒；回复不读
 */
public class VaccineSubmitRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public VaccineSubmitRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("vaccine_submit_url"), getRequestParams(params), this);
	}
}
