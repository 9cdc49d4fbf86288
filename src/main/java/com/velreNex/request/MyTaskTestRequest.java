/*
 * Loads the test questions for one task detail, sending its id as taskdetailid, and broadcasts the
 * result as a MyTaskTestModel on the default EventBus, with a model from null content on failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.MyTaskTestModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 任务的测试题
 */
public class MyTaskTestRequest extends BaseRequest {
	private long taskDetailId;

	public MyTaskTestRequest(Context context, long taskDetailId) {
		super(context);
		this.taskDetailId = taskDetailId;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, MyTaskTestModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, MyTaskTestModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("taskdetailid", taskDetailId);
		client.post(getUrl("my_task_test_url"), params, this);
	}
}
