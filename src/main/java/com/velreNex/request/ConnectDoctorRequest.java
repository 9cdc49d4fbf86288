/*
 * Answers a doctor's link request with the caller's params and posts the reply as a
 * ConnectDoctorModel on the EventBus. A failure or a non-zero code gives isSuccess false.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.ConnectDoctorModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 同意(1)/拒绝(0)医生的关联请求
 */
public class ConnectDoctorRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public ConnectDoctorRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, ConnectDoctorModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, ConnectDoctorModel.class));
	}

	@Override
	protected void sendRequest() {
		// The accept or reject value travels inside params, and nothing is added here besides the
		// common parameters.
		client.post(getUrl("connect_doctor_url"), getRequestParams(params), this);
	}
}
