/*
 * Treats the user as logged in exactly when the user id stored by UserSession is non-empty, and
 * opens the not-logged-in activity when it is empty.
 */
package com.velreNex.auth;

import android.content.Context;
import android.content.Intent;

import com.velreNex.activity.UnLoginActivity;
import com.velreNex.util.AppUtils;

/**
 * 用户授权相关
 */
public class Auth {
	private Context context;

	public Auth(Context context) {
		this.context = context;
	}

	/**
	 * 判断是否已登录
	 * 
	 * @return true 代表已登录
	 */
	public boolean isLoggedIn() {
		if (AppUtils.StringUtil.isEmpty(UserSession.getUserId())) {
			return false;
		}
		return true;
	}

	/**
	 * 判断是否已退出登录，如果已退出则跳转到未登录页面
	 * 
	 * @return true 代表已退出登录并已跳转，false 代表已登录
	 */
	public boolean redirectIfLoggedOut() {
		// Starting the activity does not stop the caller, so callers use the boolean result to
		// skip their own work.
		if (!isLoggedIn()) {
			Intent i = new Intent(context, UnLoginActivity.class);
			context.startActivity(i);
			return true;
		}
		return false;
	}
}
