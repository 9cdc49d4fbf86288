/*
 * Loads the user's medals, sending medalCode as the medalcode form field, and broadcasts the
 * result as a MyMedalModel on the default EventBus. Failure posts a model built from null content.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.MyMedalModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 我的勋章
 */
public class MedalListRequest extends BaseRequest {
	private String medalCode;

	public MedalListRequest(Context context, String medalCode) {
		super(context);
		this.medalCode = medalCode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, MyMedalModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, MyMedalModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("medalcode", medalCode);
		client.post(getUrl("medal_list_url"), params, this);
	}
}
