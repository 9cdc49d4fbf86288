/*
 * Fetches the list of possible attack triggers with only the shared request parameters and posts a
 * PossibleReasonModel on the EventBus. The model comes from the reply on success and from null
 * content on failure, so one subscription handles both outcomes.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.PossibleReasonModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 发作诱因列表
 */
public class PossibleReasonRequest extends BaseRequest {
	public PossibleReasonRequest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, PossibleReasonModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, PossibleReasonModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("possible_reason_url"), getRequestParams(), this);
	}
}
