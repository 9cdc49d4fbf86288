/*
 * Handles the login_url reply inside parse. A non-zero code or missing data shows the message and
 * publishes LoginFailedModel. Otherwise it saves user fields to shared preferences, publishes a
 * LoginModel, and branches on isRegist: after registration it starts a scheme sync, and otherwise
 * it opens the main screen.
 */
package com.velreNex.request.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.activity.MainActivity;
import com.velreNex.mode.LoginFailedModel;
import com.velreNex.mode.LoginModel;
import com.velreNex.mode.RequestError;
import com.velreNex.request.SyncSchemeRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 登录（loginName、password、isRegist）：成功时保存登录信息并发出 LoginModel，
 * 注册后登录接着同步医生处方，否则进入主页；失败时发出 LoginFailedModel
 */
public class LoginRequestProvider extends RequestProvider {

	public LoginRequestProvider(Context context) {
		super(context, "login_url");
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		JSONObject data = json.getJSONObject("data");
		if (mode.code != 0 || data == null) {
			DialogUtils.showMessage(context, mode.msg);
			EventBus.getDefault().post(new LoginFailedModel());
			return;
		}
		SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(context);
		// Each pair maps a preference key to its reply field, for example userId is saved from
		// userid. A field missing from data is skipped, so the previously saved value stays.
		String[][] keys = { { "userId", "userid" }, { "token", "token" }, { "loginName", "loginname" },
				{ "phone", "phone" }, { "nickname", "nickname" }, { "realName", "realname" }, { "sex", "sex" },
				{ "height", "height" }, { "weight", "weight" } };
		for (String[] key : keys) {
			if (data.getString(key[1]) != null) {
				prefs.putString(key[0], data.getString(key[1]));
			}
		}
		LoginModel loginModel = new LoginModel();
		loginModel.userId = data.getString("userid");
		loginModel.nickName = data.getString("nickname");
		EventBus.getDefault().post(loginModel);
		// Boolean.TRUE.equals is false for a missing flag or the string "true", so only an actual
		// Boolean true takes the registration path.
		if (Boolean.TRUE.equals(params.get("isRegist"))) {
			HashMap<String, Object> syncParams = new HashMap<String, Object>();
			syncParams.put("phone", params.get("loginName"));
			// The sync request starts with isSync 0 and is tagged from RegistFinishFragment, which
			// SyncSchemeRequest copies into its published model.
			syncParams.put("isSync", 0);
			syncParams.put("from", "RegistFinishFragment");
			new SyncSchemeRequest(context, syncParams).execute();
		} else {
			Intent intent = new Intent(context, MainActivity.class);
			// NEW_TASK allows starting from a non-activity context, and CLEAR_TOP drops any
			// activities above an existing MainActivity.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			// Only an activity context can take a result and be finished; any other context just
			// starts the main screen.
			if (context instanceof Activity) {
				((Activity) context).setResult(Activity.RESULT_OK);
				((Activity) context).finish();
			}
		}
	}
}
