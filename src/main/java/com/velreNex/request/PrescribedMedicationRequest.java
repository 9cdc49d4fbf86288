/*
 * Loads the prescribed medication list, optionally filtered by medicineId, and posts a
 * PrescribedMedicationModel on the EventBus built from the reply or, on failure, from null
 * content.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.PrescribedMedicationModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 处方用药列表；medicineId 为 null 时取全部
 */
public class PrescribedMedicationRequest extends BaseRequest {
	private String medicineId;

	public PrescribedMedicationRequest(Context context, String medicineId) {
		super(context);
		this.medicineId = medicineId;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, PrescribedMedicationModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, PrescribedMedicationModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		// RequestParams skips a null String value, so a null medicineId leaves medicineid out of
		// the request entirely.
		params.put("medicineid", medicineId);
		client.post(getUrl("prescribed_medication_url"), params, this);
	}
}
