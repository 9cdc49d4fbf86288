/*
 * Loads the report of one session by its sportsubcode and posts a SportReportModel on the
 * EventBus, parsed from the reply on success or from null content on failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.SportReportModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 一次运动的报告
 */
public class SportReportRequest extends BaseRequest {
	private String sportSubcode;

	public SportReportRequest(Context context, String sportSubcode) {
		super(context);
		this.sportSubcode = sportSubcode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, SportReportModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, SportReportModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		// Uses the same sportsubcode key as SportInfoRequest, so one committed session code serves
		// both calls.
		params.put("sportsubcode", sportSubcode);
		client.post(getUrl("sport_report_url"), params, this);
	}
}
