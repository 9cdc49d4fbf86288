/*
 * Sends the post-exercise self-rating held in an AppraiseSportModel, plus the sport type. The
 * reply is posted on the EventBus as a fresh AppraiseSportModel, and a failure posts one with
 * isSuccess false.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.AppraiseSportModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 运动后自评提交
 */
public class AppraiseSportRequest extends BaseRequest {
	private AppraiseSportModel model;
	private int sportType;

	public AppraiseSportRequest(Context context, AppraiseSportModel model, int sportType) {
		super(context);
		this.model = model;
		this.sportType = sportType;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, AppraiseSportModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, AppraiseSportModel.class));
	}

	@Override
	protected void sendRequest() {
		// Fields are copied one by one from the model, so a new field there is not sent until it
		// is added here. sportType goes out as sporttype, separate from the model.
		RequestParams params = getRequestParams();
		params.put("anhelation", model.getAnhelation());
		params.put("sportsubcode", model.getSportsubcode());
		params.put("exhaustion", model.getExhaustion());
		params.put("patientspo2", model.getPatientspo2());
		params.put("sporttype", sportType);
		client.post(getUrl("appraise_sport_url"), params, this);
	}
}
