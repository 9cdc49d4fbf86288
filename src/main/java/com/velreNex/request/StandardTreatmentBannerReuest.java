package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.StandardTreatmentBannerModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 规范治疗页轮播图
 */
public class StandardTreatmentBannerReuest extends BaseRequest {
	public StandardTreatmentBannerReuest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, StandardTreatmentBannerModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, StandardTreatmentBannerModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("standard_treatment_banner_url"), getRequestParams(), this);
	}
}
