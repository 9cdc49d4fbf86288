/*
 * Loads the standard treatment page's banners. The reply is parsed into the model first. Only when
 * that reports success is it parsed again as raw JSON, copying each item of data.list into
 * model.urls before the model is posted.
 */
package com.velreNex.request;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
		StandardTreatmentBannerModel model = parseMode(content, StandardTreatmentBannerModel.class);
		JSONObject data = model.isSuccess ? JSONObject.parseObject(content).getJSONObject("data") : null;
		JSONArray list = data == null ? null : data.getJSONArray("list");
		for (int i = 0; list != null && i < list.size(); i++) {
			JSONObject item = list.getJSONObject(i);
			// Each entry is a two-element array, with index 0 the image url and index 1 the
			// content url; a missing field becomes null in its slot.
			model.urls.add(new String[] { item.getString("imageurl"), item.getString("contenturl") });
		}
		EventBus.getDefault().post(model);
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
