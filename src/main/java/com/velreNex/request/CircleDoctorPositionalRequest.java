/*
 * Fetches the list of doctor titles using only the common parameters and posts the reply as a
 * DoctorModel on the EventBus. A failure posts one with isSuccess false.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.DoctorModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 医生职称列表
 */
public class CircleDoctorPositionalRequest extends BaseRequest {
	public CircleDoctorPositionalRequest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, DoctorModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, DoctorModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("doctor_positional_url"), getRequestParams(), this);
	}

	/**
	 * Lets the owning screen stop an in-flight request through the inherited cancel().
	 */
	public void destroy() {
		cancel();
	}
}
