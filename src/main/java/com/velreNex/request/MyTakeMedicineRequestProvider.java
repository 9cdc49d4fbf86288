/*
 * Builds requests for the user's medication list. Each createRequest call returns a new anonymous
 * BaseRequest bound to the stored context and the given map, and that request posts a
 * MyTakeMedicineModel on the default EventBus on success or failure.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.MyTakeMedicineModel;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * “我的用药”请求
 */
public class MyTakeMedicineRequestProvider {
	private Context context;

	public MyTakeMedicineRequestProvider(Context context) {
		this.context = context;
	}

	/**
	 * The map is captured by reference, so edits made before the request is sent still reach it.
	 * Nothing here starts the returned request; the caller must do so.
	 */
	public Request createRequest(final HashMap<String, Object> params) {
		return new BaseRequest(context) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				EventBus.getDefault().post(parseMode(content, MyTakeMedicineModel.class));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
				EventBus.getDefault().post(parseMode(null, MyTakeMedicineModel.class));
			}

			@Override
			protected void sendRequest() {
				client.post(getUrl("my_take_medicine_url"), getRequestParams(params), this);
			}
		};
	}
}
