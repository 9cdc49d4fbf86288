/*
 * Fetches the health report for one date and broadcasts it as a RecordHistoryModel on the default
 * EventBus, posting one built from null content when the call fails.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.RecordHistoryModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 某日的健康报告
 */
public class DiseaseHistoryRequest extends BaseRequest {
	private String date;

	public DiseaseHistoryRequest(Context context, String date) {
		super(context);
		this.date = date;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, RecordHistoryModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, RecordHistoryModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		// The date string is sent exactly as the caller supplied it; nothing here checks its
		// format.
		params.put("date", date);
		client.post(getUrl("disease_history_url"), params, this);
	}
}
