/*
 * Fetches the body of a plain-text notice identified by cmsid and posts a PureTextNoticeModel on
 * the EventBus, built from the reply on success or from null content on failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.PureTextNoticeModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 纯文本通知的内容
 */
public class PureTextNoticeRequest extends BaseRequest {
	private long cmsid;

	public PureTextNoticeRequest(Context context, long cmsid) {
		super(context);
		this.cmsid = cmsid;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, PureTextNoticeModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, PureTextNoticeModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		// cmsid is a long, so RequestParams sends its decimal string form.
		params.put("cmsid", cmsid);
		client.post(getUrl("pure_text_notice_url"), params, this);
	}
}
