/*
 * Sends the app version for a version check. The reply is handled by the AppVersionProcess
 * returned from createProcess, not by callbacks in this class.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.request.process.AppVersionProcess;
import com.velreNex.request.process.RequestProcess;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * 版本检查请求，结果以 VersionModel 发出
 */
public class AppVersionRequest extends Request {
	private HashMap<String, Object> params;

	public AppVersionRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	protected RequestProcess createProcess() {
		return new AppVersionProcess(context);
	}

	@Override
	protected void sendRequest() {
		RequestParams requestParams = getRequestParams();
		// Only the appVersion entry of params is sent, and any other keys in the map are ignored.
		requestParams.put("appVersion", params.get("appVersion"));
		client.post(getUrl("app_version_url"), requestParams, this);
	}
}
