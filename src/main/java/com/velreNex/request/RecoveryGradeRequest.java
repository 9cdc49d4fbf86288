/*
 * Fetches the recovery grade for a given user and posts a VelreNexGradeModel on the EventBus,
 * parsed from the reply on success or from null content on failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.VelreNexGradeModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 康复等级
 */
public class RecoveryGradeRequest extends BaseRequest {
	private String userId;

	public RecoveryGradeRequest(Context context, String userId) {
		super(context);
		this.userId = userId;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, VelreNexGradeModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, VelreNexGradeModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		// This is put after the shared parameters, so this userId replaces any usercode already
		// among them.
		params.put("usercode", userId);
		client.post(getUrl("recovery_grade_url"), params, this);
	}
}
