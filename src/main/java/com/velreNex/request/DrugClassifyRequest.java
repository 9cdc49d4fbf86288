/*
 * Loads the drug catalogue for one category and broadcasts it as a DrugModel on the default
 * EventBus. The type string goes out as the type form field, and failure still posts a model.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.DrugModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 按分类的药品目录（type 0 急救，1 控制）
 */
public class DrugClassifyRequest extends BaseRequest {
	/**
	 * Not validated here; whatever string the caller passes is sent.
	 */
	private String type;

	public DrugClassifyRequest(Context context, String type) {
		super(context);
		this.type = type;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, DrugModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, DrugModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("type", type);
		client.post(getUrl("drug_classify_url"), params, this);
	}
}
