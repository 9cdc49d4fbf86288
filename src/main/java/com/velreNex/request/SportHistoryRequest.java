/*
 * Loads exercise history for a number of days from startDate. It posts a SportHistoryRecordModel
 * carrying the caller's requestType on both success and failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.SportHistoryRecordModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 一周的运动历史
 */
public class SportHistoryRequest extends BaseRequest {
	private String startDate;
	private int days;
	/**
	 * Never sent to the server; it is only copied onto the model so the subscriber can tell which
	 * call a reply answers.
	 */
	private int requestType;

	public SportHistoryRequest(Context context, String startDate, int days, int requestType) {
		super(context);
		this.startDate = startDate;
		this.days = days;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		SportHistoryRecordModel mode = parseMode(content, SportHistoryRecordModel.class);
		mode.requestType = requestType;
		EventBus.getDefault().post(mode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		SportHistoryRecordModel mode = parseMode(null, SportHistoryRecordModel.class);
		mode.requestType = requestType;
		EventBus.getDefault().post(mode);
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		// The key is camel-cased startDate, unlike the lower-case keys used elsewhere in these
		// requests.
		params.put("startDate", startDate);
		params.put("days", days);
		client.post(getUrl("sport_history_url"), params, this);
	}
}
