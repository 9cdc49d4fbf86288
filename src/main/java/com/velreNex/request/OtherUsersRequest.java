/*
 * Fetches the avatars of other patients doing the same exercise and broadcasts them as a
 * UserHeadModel on the default EventBus. It posts a model from null content if the call fails.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.UserHeadModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 同做此项运动的其他患者头像
 */
public class OtherUsersRequest extends BaseRequest {
	private String otherUsers;

	public OtherUsersRequest(Context context, String otherUsers) {
		super(context);
		this.otherUsers = otherUsers;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, UserHeadModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, UserHeadModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		// One string sent as otherusers, so any list of users must already be joined by the
		// caller.
		params.put("otherusers", otherUsers);
		client.post(getUrl("other_users_url"), params, this);
	}
}
