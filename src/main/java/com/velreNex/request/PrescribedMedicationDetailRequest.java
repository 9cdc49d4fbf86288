/*
 * Loads one prescribed medication by prescribedCode and posts a PrescribedMedicationDetaiModel on
 * the EventBus. The model is parsed from the reply on success or from null content on failure, so
 * a subscriber handles both outcomes through one event type.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.PrescribedMedicationDetaiModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 一条处方用药
 */
public class PrescribedMedicationDetailRequest extends BaseRequest {
	private String prescribedCode;

	public PrescribedMedicationDetailRequest(Context context, String prescribedCode) {
		super(context);
		this.prescribedCode = prescribedCode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, PrescribedMedicationDetaiModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, PrescribedMedicationDetaiModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		// The code is the only parameter added to the shared ones, and RequestParams does not add
		// a null String value.
		params.put("prescribedcode", prescribedCode);
		client.post(getUrl("prescribed_medication_detail_url"), params, this);
	}
}
