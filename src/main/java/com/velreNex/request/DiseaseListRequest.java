/*
 * Loads the list of disease names for one disease type, sent as the diseasetype form field, and
 * broadcasts the result as a DiseaseListMode on the default EventBus.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.DiseaseListMode;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 疾病名称列表
 */
public class DiseaseListRequest extends BaseRequest {
	private int diseaseType;

	public DiseaseListRequest(Context context, int diseaseType) {
		super(context);
		this.diseaseType = diseaseType;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, DiseaseListMode.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, DiseaseListMode.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		// The int is added to the base parameters only when the request is sent, so the value
		// given at construction is what goes out.
		params.put("diseasetype", diseaseType);
		client.post(getUrl("disease_list_url"), params, this);
	}
}
