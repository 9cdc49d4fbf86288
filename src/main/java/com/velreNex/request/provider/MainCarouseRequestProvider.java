/*
 * Appends one two-element array per carousel item to the model's urls, image URL first and content
 * URL second. A missing data or list adds nothing, and the urls are appended to whatever the new
 * model already holds.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.MainCarouseModel;
import com.velreNex.mode.RequestError;

/**
 * 首页轮播图地址列表
 */
public class MainCarouseRequestProvider extends RequestProvider {

	public MainCarouseRequestProvider(Context context) {
		super(context, "main_carouse_url");
	}

	@Override
	protected RequestError createMode() {
		return new MainCarouseModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		JSONObject data = json.getJSONObject("data");
		JSONArray list = data == null ? null : data.getJSONArray("list");
		// The null check sits in the loop condition, so a missing list ends the loop before any
		// element is read.
		for (int i = 0; list != null && i < list.size(); i++) {
			JSONObject item = list.getJSONObject(i);
			((MainCarouseModel) mode).urls.add(new String[] { item.getString("imageurl"), item.getString("contenturl") });
		}
	}
}
