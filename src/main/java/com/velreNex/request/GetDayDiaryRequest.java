/*
 * Fetches the COPD diary for one day using the caller's parameter map and broadcasts it as a
 * RecordCDPDModel on the default EventBus, with a model from null content on failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.RecordCDPDModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 某日的 COPD 日记（date）
 */
public class GetDayDiaryRequest extends BaseRequest {
	/**
	 * The map is held by reference, so changes the caller makes to it before the request is sent
	 * are included.
	 */
	private HashMap<String, Object> params;

	public GetDayDiaryRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, RecordCDPDModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, RecordCDPDModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("day_diary_url"), getRequestParams(params), this);
	}
}
