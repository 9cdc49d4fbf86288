/*
 * Saves today's morning and night PEF, mood and symptom text in one post. A successful save with
 * code 0 posts no event and stays silent. A nonzero code shows the server message, and a transport
 * failure shows the generic error string.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 保存当日 PEF、心情与症状
 */
public class SaveDiseaseRequest extends BaseRequest {
	private String morning;
	private String night;
	private String mood;
	private String symptoms;

	public SaveDiseaseRequest(Context context, String morning, String night, String mood, String symptoms) {
		super(context);
		this.morning = morning;
		this.night = night;
		this.mood = mood;
		this.symptoms = symptoms;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		RequestSuccessModel mode = parseMode(content, RequestSuccessModel.class);
		if (mode.code != 0) {
			DialogUtils.showMessage(context, mode.msg);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		DialogUtils.showMessageRes(context, R.string.error);
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("morning", morning);
		params.put("night", night);
		params.put("mood", mood);
		// The symptoms field goes out under the key symptomrecord, not symptoms.
		params.put("symptomrecord", symptoms);
		client.post(getUrl("save_disease_url"), params, this);
	}

	/**
	 * Delegates to execute().
	 */
	public void startRequest() {
		execute();
	}
}
