/*
 * Fetches the collection list from the address under "my_collect_url". The reply's data.list array
 * is copied into MyCollectModel.collects as MyCollect objects.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.MyCollect;
import com.velreNex.mode.MyCollectModel;
import com.velreNex.mode.RequestError;

/**
 * 我的收藏列表（pullType、index）
 */
public class MyCollectRequestProvider extends RequestProvider {

	public MyCollectRequestProvider(Context context) {
		super(context, "my_collect_url");
	}

	@Override
	protected RequestError createMode() {
		return new MyCollectModel();
	}

	/**
	 * collects is never null: list returns an empty list when data or list is missing from the
	 * reply.
	 */
	@Override
	protected void parse(RequestError mode, JSONObject json) {
		((MyCollectModel) mode).collects = list(json, "list", MyCollect.class);
	}
}
