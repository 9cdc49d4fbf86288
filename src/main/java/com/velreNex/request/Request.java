/*
 * Base response handler for HTTP calls on the shared AsyncHttpClient. execute clears the cancelled
 * flag and calls sendRequest, which subclasses override to post to a URL from getUrl with
 * parameters from createParams. Replies arrive through onSuccess or onFailure, and both are routed
 * to handle. When createProcess returns a parser, handle calls onResult, posts the parsed
 * RequestError on the EventBus, notifies ModeListenerRegistry, then calls onFinish. cancel and its
 * aliases only set a flag that makes handleMessage drop later callbacks.
 */
package com.velreNex.request;

import android.content.Context;
import android.os.Message;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.auth.UserSession;
import com.velreNex.listener.ModeListenerRegistry;
import com.velreNex.mode.RequestError;
import com.velreNex.request.process.RequestProcess;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 网络请求基类：execute() 发送，回复由 createProcess() 解析成 mode，经 EventBus 发出后 onFinish。
 * onStart() 由 client 在请求开始时回调。
 */
public abstract class Request extends TextHttpResponseHandler {
	public static final int TYPE_QUERY = 0;
	public static final int TYPE_SAVE = 1;

	protected Context context;
	protected AsyncHttpClient client;
	private boolean cancelled;

	public Request(Context context) {
		this.context = context;
		client = FeeDoctorApplication.getHttpClient();
	}

	public void execute() {
		cancelled = false;
		send();
	}

	public void start() {
		execute();
	}

	public void send() {
		sendRequest();
	}

	protected void sendRequest() {
	}

	protected RequestProcess createProcess() {
		// With this default null process, handle returns early and nothing is posted or notified.
		return null;
	}

	protected void onResult(RequestError error) {
	}

	protected void onFinish(RequestError error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		handle(content);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		handle(null);
	}

	// 无回复内容时 mode.isSuccess 为 false
	private void handle(String content) {
		RequestProcess process = createProcess();
		if (process == null) {
			return;
		}
		RequestError mode = process.process(content);
		onResult(mode);
		EventBus.getDefault().post(mode);
		ModeListenerRegistry.getInstance().notifyListeners(mode);
		onFinish(mode);
	}

	// 取消后不再回调
	@Override
	protected void handleMessage(Message msg) {
		// The HTTP call itself keeps running; only message dispatch to the callbacks is skipped,
		// until execute clears the flag.
		if (!cancelled) {
			super.handleMessage(msg);
		}
	}

	public void cancel() {
		cancelled = true;
	}

	public void stop() {
		cancel();
	}

	public void abort() {
		cancel();
	}

	public void release() {
		cancel();
	}

	public void cancelRequest() {
		cancel();
	}

	// 公共参数：usercode、token、timestamp、signature
	protected RequestParams createParams() {
		RequestParams params = new RequestParams();
		String signature = UserSession.createSignature();
		params.put("usercode", UserSession.getUserId());
		params.put("token", UserSession.getToken());
		params.put("timestamp", UserSession.getSignTimestamp());
		params.put("signature", signature);
		return params;
	}

	protected RequestParams getRequestParams() {
		return createParams();
	}

	protected RequestParams newRequestParams() {
		return createParams();
	}

	protected String getUrl(String key) {
		RequestConfig config = RequestConfig.getInstance();
		// A missing key makes getString return null, which concatenation turns into the text
		// "null"; for example, base "B" and path "/p" give "B/julu/p".
		return config.getString("server_base_url") + "/julu" + config.getString(key);
	}

	protected String getRequestUrl(String key) {
		return getUrl(key);
	}
}
