/*
 * Fetches the dosage unit list using only the shared request parameters and posts a
 * PrescribedMedicationUnitModel on the EventBus. The failure path builds the same model from null
 * content, so listeners need a single subscription.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.PrescribedMedicationUnitModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 剂量单位列表
 */
public class PrescribedMedicationUnitListReuest extends BaseRequest {
	public PrescribedMedicationUnitListReuest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, PrescribedMedicationUnitModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, PrescribedMedicationUnitModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("prescribed_medication_unit_url"), getRequestParams(), this);
	}
}
