/*
 * Deletes a doctor-visit record using the caller's parameter map and broadcasts the reply as a
 * SeeDoctorRecordModelA on the default EventBus.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.SeeDoctorRecordModelA;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 删除就诊记录（id、usercode）
 */
public class DeleteSeeDoctorRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public DeleteSeeDoctorRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, SeeDoctorRecordModelA.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		// Posting on failure too means a subscriber waiting for this model type is not left
		// without a reply.
		EventBus.getDefault().post(parseMode(null, SeeDoctorRecordModelA.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("delete_see_doctor_url"), getRequestParams(params), this);
	}
}
