/*
 * Creates or updates a prescribed medication from a caller-built field map and posts a
 * PrescribedMedicationSaveModel on the EventBus, built from the reply or from null content on
 * failure.
 */
package com.velreNex.request;

import android.content.Context;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 新增/修改处方用药
 */
public class PrescribedMedicationSaveRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public PrescribedMedicationSaveRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, PrescribedMedicationSaveModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, PrescribedMedicationSaveModel.class));
	}

	@Override
	protected void sendRequest() {
		// The caller's map is handed to getRequestParams(params), so its entries travel with the
		// shared parameters in one post.
		client.post(getUrl("prescribed_medication_save_url"), getRequestParams(params), this);
	}
}
