/*
 * Removes an item from the user's favourites by id and iscms type. The content object and its kind
 * stay on the client and are attached to the success model, so the subscriber knows which list
 * entry to update.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.DelInformationCollectModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 取消收藏资讯/合理用药/懂问问
 */
public class CancelCollectRequest extends BaseRequest {
	private long id;
	private Object content;
	private int contentKind;
	private String type;

	public CancelCollectRequest(Context context, long id, Object content, int contentKind, String type) {
		super(context);
		this.id = id;
		this.content = content;
		this.contentKind = contentKind;
		this.type = type;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DelInformationCollectModel mode = parseMode(content, DelInformationCollectModel.class);
		// this.content is needed here because the callback parameter named content holds the reply
		// body.
		mode.attach(contentKind, this.content);
		EventBus.getDefault().post(mode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		// No content is attached on failure, so only isSuccess false reaches the subscriber.
		EventBus.getDefault().post(parseMode(null, DelInformationCollectModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("collectDataId", id);
		params.put("iscms", type);
		client.post(getUrl("cancel_collect_url"), params, this);
	}
}
