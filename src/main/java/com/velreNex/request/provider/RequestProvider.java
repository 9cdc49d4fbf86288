/*
 * Base class for the server requests. Each subclass passes a config key naming its address and may
 * override createMode and parse. createRequest wraps the caller's map in a Request that merges it
 * into the common parameters and posts to that address. The provider itself is returned as the
 * Request's process, so the reply goes back through the subclass's createMode and parse. list
 * converts the reply's data arrays.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.RequestError;
import com.velreNex.request.Request;
import com.velreNex.request.process.RequestProcess;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Map;

/**
 * 请求提供者：把界面给的参数连同公共参数发到 key 对应的地址，回复由自身（RequestProcess）解析成 mode
 */
public abstract class RequestProvider extends RequestProcess {
	/**
	 * Looked up by getUrl when the request is sent, not when it is built. A subclass may therefore
	 * change key inside createRequest before calling super.
	 */
	protected String key;
	/**
	 * Overwritten by every createRequest call, so it holds only the last map given to this
	 * provider.
	 */
	protected Map<String, Object> params;

	public RequestProvider(Context context, String key) {
		super(context);
		this.key = key;
	}

	// 只有 code、msg 的回复用 RequestError
	@Override
	protected RequestError createMode() {
		return new RequestError();
	}

	/**
	 * The anonymous Request below captures this method's params argument, not the field. Each
	 * Request keeps its own map even if the provider builds another one later.
	 */
	public Request createRequest(final Map<String, Object> params) {
		final RequestProcess process = this;
		this.params = params;
		return new Request(context) {
			@Override
			protected void sendRequest() {
				RequestParams requestParams = getRequestParams();
				// A null map sends only the common parameters from getRequestParams.
				if (params != null) {
					for (Map.Entry<String, Object> entry : params.entrySet()) {
						// null 值表示不发送该项（如公共参数 usercode）
						requestParams.remove(entry.getKey());
						requestParams.put(entry.getKey(), entry.getValue());
					}
				}
				// Passing this makes the anonymous Request itself the response handler for the
				// post.
				client.post(getUrl(key), requestParams, this);
			}

			@Override
			protected RequestProcess createProcess() {
				// Handing back the provider ties the reply to this subclass's createMode and parse
				// overrides.
				return process;
			}
		};
	}

	/**
	 * getRequest, buildRequest, build and create all just call createRequest. A subclass that
	 * overrides createRequest therefore changes all five.
	 */
	public Request getRequest(Map<String, Object> params) {
		return createRequest(params);
	}

	public Request buildRequest(Map<String, Object> params) {
		return createRequest(params);
	}

	public Request build(Map<String, Object> params) {
		return createRequest(params);
	}

	public Request create(Map<String, Object> params) {
		return createRequest(params);
	}

	// data 中 name 数组转成 clazz 列表，没有时为空列表
	protected <T> ArrayList<T> list(JSONObject json, String name, Class<T> clazz) {
		// Needs a non-null json. Both a missing data object and a missing named array lead to the
		// empty list.
		JSONObject data = json.getJSONObject("data");
		JSONArray array = data == null ? null : data.getJSONArray(name);
		// toJavaList converts each array element to clazz with fastjson. The result is copied into
		// a new ArrayList the caller may modify.
		return array == null ? new ArrayList<T>() : new ArrayList<T>(array.toJavaList(clazz));
	}
}
