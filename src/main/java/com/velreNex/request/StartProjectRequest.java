/*
 * Posts the task parameters to the endpoint looked up by the start_project_url key. It publishes a
 * StartProjectSuccessModel on the default EventBus after success and after failure alike, so
 * subscribers must read the model rather than wait for a separate failure event.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.StartProjectSuccessModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 开始一个项目（taskid[, starttime, sumday]）
 */
public class StartProjectRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public StartProjectRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, StartProjectSuccessModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, StartProjectSuccessModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("start_project_url"), getRequestParams(params), this);
	}

	/**
	 * Convenience form that builds its own map with the keys taskid, starttime and sumday;
	 * starttime is passed on exactly as given, with no date formatting.
	 */
	public StartProjectRequest(Context context, long taskId, String startTime, int sumDay) {
		this(context, new HashMap<String, Object>());
		params.put("taskid", taskId);
		params.put("starttime", startTime);
		params.put("sumday", sumDay);
	}
}
