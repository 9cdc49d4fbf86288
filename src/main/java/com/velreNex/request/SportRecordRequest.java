/*
 * Loads the media for one prescribed exercise using phone, prescriptionId and sportType. It posts
 * a SportDataModel on the EventBus, built from the reply or from null content on failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.SportDataModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 运动的视频、音频与心率提示音
 */
public class SportRecordRequest extends BaseRequest {
	private String phone;
	private String prescriptionId;
	private int sportType;

	public SportRecordRequest(Context context, String phone, String prescriptionId, int sportType) {
		super(context);
		this.phone = phone;
		this.prescriptionId = prescriptionId;
		this.sportType = sportType;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, SportDataModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, SportDataModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("phone", phone);
		params.put("prescriptionid", prescriptionId);
		params.put("sporttype", sportType);
		// Takes the same parameters as SportDetailRequest; only the URL key and the parsed model
		// type differ.
		client.post(getUrl("sport_record_url"), params, this);
	}
}
