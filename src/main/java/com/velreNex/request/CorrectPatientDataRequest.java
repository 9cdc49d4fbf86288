/*
 * Sends a correction to the patient's profile and only shows dialogs: the server message when
 * there is one, or the generic error text on failure. No event is posted.
 */
package com.velreNex.request;

import android.content.Context;
import android.text.TextUtils;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 患者资料纠错
 */
public class CorrectPatientDataRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public CorrectPatientDataRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		RequestSuccessModel mode = parseMode(content, RequestSuccessModel.class);
		// The code is not checked here, so any non-empty msg is shown whether or not the change
		// was accepted.
		if (!TextUtils.isEmpty(mode.msg)) {
			DialogUtils.showMessage(context, mode.msg);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		DialogUtils.showMessageRes(context, R.string.error);
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("correct_patient_data_url"), getRequestParams(params), this);
	}
}
