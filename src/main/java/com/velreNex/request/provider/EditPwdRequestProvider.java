/*
 * Sends the password change to edit_pwd_url. Once a reply is parsed, it shows the server's msg
 * whatever the code, so the user learns the outcome from that message alone.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.RequestError;
import com.velreNex.util.DialogUtils;

/**
 * 修改密码（oldPassword、newPassword），显示服务器消息
 */
public class EditPwdRequestProvider extends RequestProvider {

	public EditPwdRequestProvider(Context context) {
		super(context, "edit_pwd_url");
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		DialogUtils.showMessage(context, mode.msg);
	}
}
