/*
 * Uploads text of a given type, such as a crash log, feedback or mood, to the address key chosen
 * by the caller. For type 1 both callbacks stay silent. For other types the server message is
 * shown and, on code 0, the calling Activity is closed.
 */
package com.velreNex.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 崩溃日志（type 1）、意见反馈与心情（type 2）上传；url 为其中一个地址键
 */
public class CrashReportRequest extends BaseRequest {
	public static final String UPLOAD_URL = "crash_upload_url";
	public static final String feedbackUrl = "feedback_url";
	// 心情提交地址
	public static final String TYPE_MOOD = "mood_url";
	private String url;
	private int type;
	private String content;

	public CrashReportRequest(Context context, String url, int type, String content) {
		super(context);
		this.url = url;
		this.type = type;
		this.content = content;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		// 崩溃日志在后台上传，不提示
		if (type != 1) {
			RequestSuccessModel mode = parseMode(content, RequestSuccessModel.class);
			if (!TextUtils.isEmpty(mode.msg)) {
				DialogUtils.showMessage(context, mode.msg);
			}
			// The screen is closed only when the request was built with an Activity context. An
			// application context leaves the screen as it is.
			if (mode.code == 0 && context instanceof Activity) {
				((Activity) context).finish();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		if (type != 1) {
			DialogUtils.showMessageRes(context, R.string.error);
		}
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("type", type);
		params.put("content", content);
		// url is a key that getUrl resolves, not a full address, so pass one of the constants
		// above.
		client.post(getUrl(url), params, this);
	}
}
