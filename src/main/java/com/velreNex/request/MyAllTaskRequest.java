/*
 * Fetches the user's projects and tasks in one call and parses the same response twice. It
 * broadcasts a MyProjectModel and then a MyTaskDetailModel on the default EventBus, so each kind
 * of subscriber gets its own event.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.MyProjectModel;
import com.velreNex.mode.MyTaskDetailModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 我的项目与任务
 */
public class MyAllTaskRequest extends BaseRequest {
	public MyAllTaskRequest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, MyProjectModel.class));
		EventBus.getDefault().post(parseMode(content, MyTaskDetailModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		// Failure mirrors success: both model types are posted from null content, in the same
		// order.
		EventBus.getDefault().post(parseMode(null, MyProjectModel.class));
		EventBus.getDefault().post(parseMode(null, MyTaskDetailModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("my_all_task_url"), getRequestParams(), this);
	}
}
