/*
 * Publishes a question or answer and shows the server message in a dialog. On code 0 it hands a
 * refresh-flagged model to AskAnswerEventPost after a delay. A failure only shows the generic
 * error text and posts nothing.
 */
package com.velreNex.request;

import android.content.Context;
import android.os.Handler;

import com.velreNex.R;
import com.velreNex.mode.AskAnswerModel;
import com.velreNex.util.DialogUtils;

import java.util.Map;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 发布问答；成功后刷新列表并关闭发布页
 */
public class AskAnswerPublishRequest extends BaseRequest {
	private Map<String, Object> params;

	public AskAnswerPublishRequest(Context context, Map<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		AskAnswerModel mode = parseMode(content, AskAnswerModel.class);
		DialogUtils.showMessage(context, mode.msg);
		if (mode.code == 0) {
			// 负的 position 让列表整体刷新
			mode.isRefresh = true;
			mode.position = -1;
			// The 1200 ms delay lets the message dialog show before the follow-up runs. new
			// Handler() binds to the calling thread's looper, so this callback must run on a
			// looper thread.
			new Handler().postDelayed(new AskAnswerEventPost(this, mode), 1200L);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		DialogUtils.showMessageRes(context, R.string.error);
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("askanswer_publish_url"), getRequestParams(params), this);
	}
}
