/*
 * Loads training videos for a range given by start and length. It posts a SpecificVideoModel
 * tagged with type on both success and failure, so subscribers can route the reply.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.SpecificVideoModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 专项训练视频（type 0 首页，1 全部分页）
 */
public class SportDataRequest extends BaseRequest {
	private int start;
	private int length;
	private int type;

	public SportDataRequest(Context context, int start, int length, int type) {
		super(context);
		this.start = start;
		this.length = length;
		this.type = type;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		SpecificVideoModel mode = parseMode(content, SpecificVideoModel.class);
		// type is both sent as a parameter and set on the model, so a failure reply still carries
		// it.
		mode.setType(type);
		EventBus.getDefault().post(mode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		SpecificVideoModel mode = parseMode(null, SpecificVideoModel.class);
		mode.setType(type);
		EventBus.getDefault().post(mode);
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("start", start);
		params.put("length", length);
		params.put("type", type);
		client.post(getUrl("sport_data_url"), params, this);
	}
}
