/*
 * Fetches one page of health log history. Like the by-date request, it stamps the posted
 * CopdHealthLogModel with the map's ishis and type before broadcasting it on the default EventBus.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.CopdHealthLogModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 健康日志历史分页（start、ishis=1）
 */
public class HealthLogPageRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public HealthLogPageRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		CopdHealthLogModel mode = parseMode(content, CopdHealthLogModel.class);
		mode.isHis = (Integer) params.get("ishis");
		mode.type = (String) params.get("type");
		EventBus.getDefault().post(mode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		// The tags are copied on failure too, so a subscriber filtering by ishis or type still
		// recognises the failed reply.
		CopdHealthLogModel mode = parseMode(null, CopdHealthLogModel.class);
		mode.isHis = (Integer) params.get("ishis");
		mode.type = (String) params.get("type");
		EventBus.getDefault().post(mode);
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("health_log_page_url"), getRequestParams(params), this);
	}
}
