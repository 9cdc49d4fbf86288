/*
 * Loads today's record with only the shared parameters and posts a RecordPefModel on the EventBus,
 * built from the reply or from null content on failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.RecordPefModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 当日 PEF、症状与心情
 */
public class RecordPefRequest extends BaseRequest {
	public RecordPefRequest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, RecordPefModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, RecordPefModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("record_pef_url"), getRequestParams(), this);
	}

	/**
	 * A public entry point that simply delegates to execute().
	 */
	public void startRequest() {
		execute();
	}
}
