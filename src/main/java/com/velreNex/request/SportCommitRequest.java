/*
 * Submits one finished exercise session (type, timestamp, duration) and posts a
 * CommitSportDataModel on the EventBus, from the reply or from null content on failure. The
 * four-argument constructor leaves effectTime null. Only the six-argument constructor, which
 * chains to it, adds effecttime and averageheart.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.CommitSportDataModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 提交一次运动；回复带本次运动的 sportsubcode
 */
public class SportCommitRequest extends BaseRequest {
	private int sportType;
	private long timestamp;
	private long duration;
	private String effectTime;
	private int averageHeart;

	public SportCommitRequest(Context context, int sportType, long timestamp, long duration) {
		super(context);
		this.sportType = sportType;
		this.timestamp = timestamp;
		this.duration = duration;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, CommitSportDataModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, CommitSportDataModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("sporttype", sportType);
		params.put("sporttime", timestamp);
		params.put("duration", duration);
		// 有效运动时间与平均心率只在有心率监测的运动中发送
		if (effectTime != null) {
			params.put("effecttime", effectTime);
			// averageHeart is sent only with a non-null effectTime; for example, the six-argument
			// form with effectTime null and averageHeart 120 sends neither value.
			params.put("averageheart", averageHeart);
		}
		client.post(getUrl("sport_commit_url"), params, this);
	}

	public SportCommitRequest(Context context, int sportType, long timestamp, long duration,
			String effectTime, int averageHeart) {
		this(context, sportType, timestamp, duration);
		this.effectTime = effectTime;
		this.averageHeart = averageHeart;
	}
}
