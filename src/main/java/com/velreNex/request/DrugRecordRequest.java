/*
 * Fetches one page of medication records using the caller's parameter map and broadcasts the
 * result as a DrugRecordModel on the default EventBus.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.DrugRecordModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 用药记录分页（index）
 */
public class DrugRecordRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public DrugRecordRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, DrugRecordModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		// Failure posts a model parsed from null content, so subscribers still receive an event
		// for this request.
		EventBus.getDefault().post(parseMode(null, DrugRecordModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("drug_record_url"), getRequestParams(params), this);
	}
}
