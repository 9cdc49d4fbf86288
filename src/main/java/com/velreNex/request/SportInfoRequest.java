/*
 * Fetches the trophy information for a completed session, identified by the sportsubcode that
 * SportCommitRequest's reply carries. It posts a SportCommpletModel on the EventBus, built from
 * the reply or from null content on failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.SportCommpletModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 运动完成后的奖杯信息
 */
public class SportInfoRequest extends BaseRequest {
	/**
	 * Identifies the session and is sent as sportsubcode.
	 */
	private String sportSubcode;

	public SportInfoRequest(Context context, String sportSubcode) {
		super(context);
		this.sportSubcode = sportSubcode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, SportCommpletModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, SportCommpletModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("sportsubcode", sportSubcode);
		client.post(getUrl("sport_info_url"), params, this);
	}
}
