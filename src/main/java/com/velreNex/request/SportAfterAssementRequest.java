/*
 * Fetches the post-exercise symptom assessment items with only the shared parameters and posts a
 * SportAfterAssmentModel on the EventBus. The model is built from the reply or from null content
 * on failure, so one subscriber handles both paths.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.SportAfterAssmentModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 运动后症状评估项
 */
public class SportAfterAssementRequest extends BaseRequest {
	public SportAfterAssementRequest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, SportAfterAssmentModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, SportAfterAssmentModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("sport_after_assessment_url"), getRequestParams(), this);
	}
}
