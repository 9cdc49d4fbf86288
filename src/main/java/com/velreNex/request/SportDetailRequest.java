/*
 * Loads the details of one exercise in a prescription, identified by phone, prescriptionId and
 * sportType. It posts a SportModel on the EventBus, built from the reply or from null content on
 * failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.SportModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 处方中一项运动的详情
 */
public class SportDetailRequest extends BaseRequest {
	private String phone;
	private String prescriptionId;
	private int sportType;

	public SportDetailRequest(Context context, String phone, String prescriptionId, int sportType) {
		super(context);
		this.phone = phone;
		this.prescriptionId = prescriptionId;
		this.sportType = sportType;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, SportModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, SportModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("phone", phone);
		params.put("prescriptionid", prescriptionId);
		// These are the same three parameters as SportRecordRequest, but posted to
		// sport_detail_url and parsed as SportModel.
		params.put("sporttype", sportType);
		client.post(getUrl("sport_detail_url"), params, this);
	}
}
