/*
 * Saves a new nickname and broadcasts a RequestSuccessModel stamped with the caller's requestCode
 * on the default EventBus, on success and failure alike.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 保存昵称
 */
public class NicknameRequest extends BaseRequest {
	private String nickname;
	private int requestCode;

	public NicknameRequest(Context context, String nickname, int requestCode) {
		super(context);
		this.nickname = nickname;
		this.requestCode = requestCode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		RequestSuccessModel mode = parseMode(content, RequestSuccessModel.class);
		// requestCode lets a subscriber tell this reply apart from other RequestSuccessModel
		// events, since other requests parse that type too.
		mode.requestCode = requestCode;
		EventBus.getDefault().post(mode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		RequestSuccessModel mode = parseMode(null, RequestSuccessModel.class);
		mode.requestCode = requestCode;
		EventBus.getDefault().post(mode);
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("nickname", nickname);
		client.post(getUrl("nickname_url"), params, this);
	}
}
