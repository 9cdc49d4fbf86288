/*
 * Posts the caller's registration parameters to the address under "regist_url" and answers with a
 * RegistModel. No reply fields are parsed here.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.velreNex.mode.RegistModel;
import com.velreNex.mode.RequestError;

/**
 * 注册（nickname、loginName、password、invitationcode）
 */
public class RegistRequestProvider extends RequestProvider {

	public RegistRequestProvider(Context context) {
		super(context, "regist_url");
	}

	@Override
	protected RequestError createMode() {
		return new RegistModel();
	}
}
