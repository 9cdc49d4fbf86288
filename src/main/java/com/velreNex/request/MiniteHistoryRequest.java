/*
 * Fetches six-minute walk history for a page index and a time range and broadcasts it as a
 * SixMiniteModel on the default EventBus, on failure as well.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.SixMiniteModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 六分钟步行历史
 */
public class MiniteHistoryRequest extends BaseRequest {
	private int index;
	private String pullType;
	/**
	 * Start and end times are plain strings passed through without parsing.
	 */
	private String startTime;
	private String endTime;

	public MiniteHistoryRequest(Context context, int index, String pullType, String startTime, String endTime) {
		super(context);
		this.index = index;
		this.pullType = pullType;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, SixMiniteModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, SixMiniteModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("index", index);
		// The keys mix camel case (pullType) with lower case (starttime, endtime). They are sent
		// exactly as spelled, so renaming one changes what the server receives.
		params.put("pullType", pullType);
		params.put("starttime", startTime);
		params.put("endtime", endTime);
		client.post(getUrl("six_minute_history_url"), params, this);
	}
}
