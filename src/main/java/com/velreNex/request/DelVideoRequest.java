/*
 * Deletes one of the user's exercise videos by posting the caller's parameter map to the
 * delete-video endpoint. Success and failure both build a DelVideoModel and hand it, with this
 * request, to a DelVideoEventPost runnable queued on a new Handler.
 */
package com.velreNex.request;

import android.content.Context;
import android.os.Handler;

import com.velreNex.mode.DelVideoModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 删除我的运动视频（videoid）；结果在主线程发出
 */
public class DelVideoRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public DelVideoRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		// new Handler() binds to the Looper of the thread running this callback, so the runnable
		// runs on a later pass of that loop rather than inside the callback.
		new Handler().post(new DelVideoEventPost(this, parseMode(content, DelVideoModel.class)));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		new Handler().post(new DelVideoEventPost(this, parseMode(null, DelVideoModel.class)));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("delete_video_url"), getRequestParams(params), this);
	}
}
