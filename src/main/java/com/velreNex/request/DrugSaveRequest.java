/*
 * Saves the user's chosen drugs for one category by sending usercode, type and drugcodes as form
 * fields. It broadcasts the reply as a DrugSaveModel on the default EventBus, on failure as well.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.DrugSaveModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 保存我选的药品（type 0 急救，1 控制）
 */
public class DrugSaveRequest extends BaseRequest {
	private String userCode;
	private String type;
	/**
	 * A single string, so any several codes must already be joined by the caller in whatever form
	 * the endpoint expects.
	 */
	private String drugCodes;

	public DrugSaveRequest(Context context, String userCode, String type, String drugCodes) {
		super(context);
		this.userCode = userCode;
		this.type = type;
		this.drugCodes = drugCodes;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, DrugSaveModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, DrugSaveModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("usercode", userCode);
		params.put("type", type);
		params.put("drugcodes", drugCodes);
		client.post(getUrl("drug_save_url"), params, this);
	}
}
