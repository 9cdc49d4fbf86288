/*
 * Sends a message's status as cmsid, usercode, status and type. It overrides only sendRequest, so
 * any handling of the response is whatever BaseRequest provides, and nothing is posted here.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * 打开消息时标记已读；回复不读
 */
public class MessageStatusRequest extends BaseRequest {
	private long cmsId;
	private String userCode;
	private int status;
	private int type;

	public MessageStatusRequest(Context context, long cmsId, String userCode, int status, int type) {
		super(context);
		this.cmsId = cmsId;
		this.userCode = userCode;
		this.status = status;
		this.type = type;
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("cmsid", cmsId);
		params.put("usercode", userCode);
		params.put("status", status);
		params.put("type", type);
		client.post(getUrl("msg_status_url"), params, this);
	}
}
