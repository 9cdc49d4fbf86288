/*
 * Sends the reset to find_pwd_reset_url. After any parsed reply it shows the server's msg, success
 * or not, so the outcome is conveyed only by that text.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.RequestError;
import com.velreNex.util.DialogUtils;

/**
 * 找回密码后重设（loginName、password、maskCode），显示服务器消息
 */
public class FindPwdResetRequestProvider extends RequestProvider {

	public FindPwdResetRequestProvider(Context context) {
		super(context, "find_pwd_reset_url");
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		DialogUtils.showMessage(context, mode.msg);
	}
}
