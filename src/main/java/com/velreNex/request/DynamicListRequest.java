/*
 * Loads a window of other patients' exercise updates and broadcasts it as a SportDynamicModel on
 * the default EventBus, with a model from null content on failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.SportDynamicModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 其他患者的运动动态（start、length）
 */
public class DynamicListRequest extends BaseRequest {
	private int start;
	private int length;

	public DynamicListRequest(Context context, int start, int length) {
		super(context);
		this.start = start;
		this.length = length;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, SportDynamicModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, SportDynamicModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		// Both values are fixed at construction, so each page needs a new request object, for
		// example start 0 and then start 10 with length 10.
		params.put("start", start);
		params.put("length", length);
		client.post(getUrl("sport_dynamic_url"), params, this);
	}
}
