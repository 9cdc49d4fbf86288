/*
 * Submits the symptom assessment made after exercise and posts the reply as a PauseSportModel on
 * the EventBus. isSuccess is false on a failure or a non-zero code.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.PauseSportModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 运动后症状评估提交；成功后康复首页重新加载
 */
public class AssessmentSubmitRequest extends BaseRequest {
	private String sessionId;
	private int interval;

	public AssessmentSubmitRequest(Context context, String sessionId, int interval) {
		super(context);
		this.sessionId = sessionId;
		this.interval = interval;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, PauseSportModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, PauseSportModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		// The keys differ from the field names: sessionId goes out as prescriptionid and interval
		// as sporttype.
		params.put("prescriptionid", sessionId);
		params.put("sporttype", interval);
		client.post(getUrl("assessment_submit_url"), params, this);
	}
}
