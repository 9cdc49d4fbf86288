/*
 * Requests one year's monthly assessment results and posts the reply as a HealthAssessmentModel on
 * the EventBus. A failure posts one with isSuccess false.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.HealthAssessmentModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 某年每月的测评结果
 */
public class CopdAssessmentRequest extends BaseRequest {
	private int year;

	public CopdAssessmentRequest(Context context, int year) {
		super(context);
		this.year = year;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, HealthAssessmentModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, HealthAssessmentModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		// The year is sent as the int given, with no range check.
		params.put("year", year);
		client.post(getUrl("copd_assessment_url"), params, this);
	}
}
