package com.velreNex.request;

import android.content.Context;

/**
 * 文件上传请求：回复按 byte[] 在 onSuccess/onFailure 中处理，execute() 即 upload()
 */
public abstract class BaseAsyncRequest extends Request {

	public BaseAsyncRequest(Context context) {
		super(context);
	}

	@Override
	public void send() {
		upload();
	}

	public abstract void upload();
}
