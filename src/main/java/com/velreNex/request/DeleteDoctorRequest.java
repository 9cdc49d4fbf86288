/*
 * Unlinks the user from a doctor by posting the caller's map to the delete-doctor endpoint and
 * broadcasting a DelDoctorModel on the default EventBus. Failure posts a model parsed from null
 * content, so subscribers get an event either way.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.DelDoctorModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 解除与医生的关联
 */
public class DeleteDoctorRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public DeleteDoctorRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, DelDoctorModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, DelDoctorModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("delete_doctor_url"), getRequestParams(params), this);
	}
}
