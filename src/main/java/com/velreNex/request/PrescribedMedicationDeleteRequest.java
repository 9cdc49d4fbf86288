/*
 * Deletes one prescribed medication identified by prescribedCode and posts a
 * PrescribedMedicationDeletModel on the EventBus. On failure the model is built from null content,
 * so the subscriber gets the same type either way and must check it for success.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.PrescribedMedicationDeletModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 删除一条处方用药
 */
public class PrescribedMedicationDeleteRequest extends BaseRequest {
	/**
	 * Sent as prescribedcode and set once by the constructor.
	 */
	private String prescribedCode;

	public PrescribedMedicationDeleteRequest(Context context, String prescribedCode) {
		super(context);
		this.prescribedCode = prescribedCode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, PrescribedMedicationDeletModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, PrescribedMedicationDeletModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("prescribedcode", prescribedCode);
		client.post(getUrl("prescribed_medication_delete_url"), params, this);
	}
}
