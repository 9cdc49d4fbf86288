/*
 * Posts the account-check form and broadcasts a SaltModel on the EventBus. Any salt1 in the reply
 * is stored in shared prefs first, so later screens can read it. On a transport failure it posts a
 * model parsed from no content, whose isSuccess is false.
 */
package com.velreNex.request;

import android.content.Context;
import android.text.TextUtils;

import com.velreNex.mode.SaltModel;
import com.velreNex.util.SharedPrefsHelper;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 账号检查：取登录用的 salt1，并存入 prefs（修改密码时读取）
 */
public class AccountCheckRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public AccountCheckRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		SaltModel mode = parseMode(content, SaltModel.class);
		// code 1（账号不存在）也是正常回复，界面据此显示 msg
		mode.isSuccess = true;
		// An empty or missing salt1 leaves the value already stored untouched.
		if (!TextUtils.isEmpty(mode.getSalt1())) {
			SharedPrefsHelper.getInstance(context).putString("salt1", mode.getSalt1());
		}
		EventBus.getDefault().post(mode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, SaltModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("account_check_url"), getRequestParams(params), this);
	}
}
