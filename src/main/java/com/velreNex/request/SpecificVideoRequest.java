/*
 * Loads the partner hospital list with a caller-built map and posts a SupportHospitalModel on both
 * success and failure. The map's type is copied onto the model so subscribers can tell which list
 * the reply belongs to.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.SupportHospitalModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 合作医院列表（type 0 首页前几家，1 全部分页）
 */
public class SpecificVideoRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public SpecificVideoRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		SupportHospitalModel mode = parseMode(content, SupportHospitalModel.class);
		// The map's type entry must be an Integer; the same value that was sent is echoed back on
		// the model.
		mode.type = (Integer) params.get("type");
		EventBus.getDefault().post(mode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		SupportHospitalModel mode = parseMode(null, SupportHospitalModel.class);
		mode.type = (Integer) params.get("type");
		EventBus.getDefault().post(mode);
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("specific_video_url"), getRequestParams(params), this);
	}
}
