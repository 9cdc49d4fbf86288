/*
 * Submits a request to add a medicine that is missing from the catalogue, with name and note as
 * form fields. Instead of posting an event, it shows the server's message and closes the screen on
 * success.
 */
package com.velreNex.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 申请添加未收录的药品；成功后关闭页面
 */
public class NewControlMedicineDemandRequest extends BaseRequest {
	private String medicineName;
	private String note;

	public NewControlMedicineDemandRequest(Context context, String medicineName, String note) {
		super(context);
		this.medicineName = medicineName;
		this.note = note;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		RequestSuccessModel mode = parseMode(content, RequestSuccessModel.class);
		// The message is shown whenever it is non-empty, whatever the code, so users also see the
		// server's explanation of a refusal.
		if (!TextUtils.isEmpty(mode.msg)) {
			DialogUtils.showMessage(context, mode.msg);
		}
		// Closing needs both a code of 0 and an Activity context. With code 0 but an application
		// context, the message still shows and nothing closes.
		if (mode.code == 0 && context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		DialogUtils.showMessageRes(context, R.string.error);
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("medicinename", medicineName);
		params.put("note", note);
		client.post(getUrl("new_control_medicine_demand_url"), params, this);
	}
}
