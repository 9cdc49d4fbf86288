/*
 * Posts the user id to user_info_url and parses the single reply twice. The MessageNumberModel is
 * always published. The MainMeModel is published, with isRefresh set, only when its isSuccess flag
 * is true. On failure only the MessageNumberModel is published.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.MainMeModel;
import com.velreNex.mode.MessageNumberModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 未读消息/问答数与“我的”页头部资料
 */
public class UserInfoRequest extends BaseRequest {
	private String id;

	public UserInfoRequest(Context context, String id) {
		super(context);
		this.id = id;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, MessageNumberModel.class));
		MainMeModel mode = parseMode(content, MainMeModel.class);
		if (mode.isSuccess) {
			mode.isRefresh = true;
			EventBus.getDefault().post(mode);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, MessageNumberModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("id", id);
		client.post(getUrl("user_info_url"), params, this);
	}
}
