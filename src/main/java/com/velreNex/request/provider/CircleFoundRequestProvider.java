/*
 * Reads circle_found_list_url and picks the model by whether the parameters carry userCode. With
 * it, the list entry becomes MyPublished items in a MyPublishedModel; without it, CircleFound
 * items in a CircleFoundModel. The key is case-sensitive, unlike the usercode key the question
 * list provider checks.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.CircleFound;
import com.velreNex.dao.MyPublished;
import com.velreNex.mode.CircleFoundModel;
import com.velreNex.mode.MyPublishedModel;
import com.velreNex.mode.RequestError;

/**
 * 圈子发现列表（pullType、index）；带 userCode 时为我的发布
 */
public class CircleFoundRequestProvider extends RequestProvider {

	public CircleFoundRequestProvider(Context context) {
		super(context, "circle_found_list_url");
	}

	private boolean isMine() {
		return params.get("userCode") != null;
	}

	@Override
	protected RequestError createMode() {
		return isMine() ? new MyPublishedModel() : new CircleFoundModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		if (isMine()) {
			((MyPublishedModel) mode).founds = list(json, "list", MyPublished.class);
		} else {
			((CircleFoundModel) mode).founds = list(json, "list", CircleFound.class);
		}
	}
}
