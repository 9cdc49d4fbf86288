/*
 * Saves a single diary entry from a caller-built map to save_diary_item_url. It posts the same
 * SaveDiarySuccessModel type as SaveDiaryRequest, so subscribers to that event also receive these
 * replies.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.SaveDiarySuccessModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 保存日记的一项（date、key、value，或血压两项）
 */
public class SaveDiaryRequest2 extends BaseRequest {
	private HashMap<String, Object> params;

	public SaveDiaryRequest2(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, SaveDiarySuccessModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		// On failure, a model parsed from null content is posted instead of showing a dialog.
		EventBus.getDefault().post(parseMode(null, SaveDiarySuccessModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("save_diary_item_url"), getRequestParams(params), this);
	}
}
