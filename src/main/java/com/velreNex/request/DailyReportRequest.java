/*
 * Fetches the daily step report and broadcasts it on the default EventBus as a DailyReportModel.
 * Callers build it and call load, which just delegates to execute from the base class.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.DailyReportModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 每日步数报告
 */
public class DailyReportRequest extends BaseRequest {
	public DailyReportRequest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, DailyReportModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		// On failure a model is still parsed, from null content, and posted, so subscribers hear
		// back whether or not the call succeeded.
		EventBus.getDefault().post(parseMode(null, DailyReportModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("daily_report_url"), getRequestParams(), this);
	}

	public void load() {
		execute();
	}
}
