/*
 * Adds an item to the user's favourites by id and iscms type and posts an InformationCollectModel
 * on the EventBus. The content object and its kind are never sent. They are attached to the
 * success model so the subscriber can update that entry.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.InformationCollectModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 收藏资讯/合理用药/懂问问
 */
public class CollectRequest extends BaseRequest {
	private long id;
	private Object content;
	private int contentKind;
	private String type;

	public CollectRequest(Context context, long id, Object content, int contentKind, String type) {
		super(context);
		this.id = id;
		this.content = content;
		this.contentKind = contentKind;
		this.type = type;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		InformationCollectModel mode = parseMode(content, InformationCollectModel.class);
		// this.content, not the reply-body parameter of the same name, is the item being
		// collected.
		mode.attach(contentKind, this.content);
		EventBus.getDefault().post(mode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, InformationCollectModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("collectDataId", id);
		params.put("iscms", type);
		client.post(getUrl("collect_url"), params, this);
	}
}
