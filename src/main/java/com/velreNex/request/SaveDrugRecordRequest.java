/*
 * Saves which prescribed drugs were marked as taken, from a caller-built map, and posts a
 * SaveDrugSuccessModel on the EventBus, parsed from the reply or from null content on failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.SaveDrugSuccessModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 勾选已服用的医嘱药品
 */
public class SaveDrugRecordRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public SaveDrugRecordRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, SaveDrugSuccessModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, SaveDrugSuccessModel.class));
	}

	@Override
	protected void sendRequest() {
		// The map's entries are passed through getRequestParams(params) alongside the shared
		// parameters.
		client.post(getUrl("save_drug_record_url"), getRequestParams(params), this);
	}
}
