/*
 * Fetches a day's prescribed medication and intake record and broadcasts it as an
 * AdviceDrugRecordModel on the default EventBus. The caller's map supplies the form fields.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.AdviceDrugRecordModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 某日的医嘱用药及服用情况（recorddate）
 */
public class GetRecordRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public GetRecordRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, AdviceDrugRecordModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		// A failed call still posts a model, parsed from null content, so subscribers are not left
		// waiting.
		EventBus.getDefault().post(parseMode(null, AdviceDrugRecordModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("advice_drug_record_url"), getRequestParams(params), this);
	}
}
