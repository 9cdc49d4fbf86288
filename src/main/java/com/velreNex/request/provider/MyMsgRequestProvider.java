/*
 * Fetches one page of the user's messages from the address under "my_msg_url". The reply's
 * data.list array becomes MyMessage objects in MyMsgModel.myMessages.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.MyMessage;
import com.velreNex.mode.MyMsgModel;
import com.velreNex.mode.RequestError;

/**
 * 我的消息列表（pullType、index）
 */
public class MyMsgRequestProvider extends RequestProvider {

	public MyMsgRequestProvider(Context context) {
		super(context, "my_msg_url");
	}

	@Override
	protected RequestError createMode() {
		return new MyMsgModel();
	}

	/**
	 * myMessages is an empty list, not null, when the reply carries no list.
	 */
	@Override
	protected void parse(RequestError mode, JSONObject json) {
		((MyMsgModel) mode).myMessages = list(json, "list", MyMessage.class);
	}
}
