/*
 * Posts the caller's map to sync_scheme_url and publishes a SyncSchemeModel on the default
 * EventBus for both outcomes, copying the map's from entry into the model each time. The map is
 * read when sending and again when the reply arrives, so it must still hold from at that point.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.SyncSchemeModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 同步医生处方与医院的患者资料（isSync 1 表示患者确认）
 */
public class SyncSchemeRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public SyncSchemeRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		SyncSchemeModel mode = parseMode(content, SyncSchemeModel.class);
		// from 只在本地区分发起的界面
		mode.from = (String) params.get("from");
		EventBus.getDefault().post(mode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		SyncSchemeModel mode = parseMode(null, SyncSchemeModel.class);
		// from 只在本地区分发起的界面
		mode.from = (String) params.get("from");
		EventBus.getDefault().post(mode);
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("sync_scheme_url"), getRequestParams(params), this);
	}
}
