package com.velreNex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * “我的”页面相关设置
 */
public class MainMePreference {
	private static final String PREFS_NAME = "main_me";
	private SharedPreferences prefs;

	public MainMePreference(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean isLoggedIn() {
		return prefs.getBoolean("isLoggedIn", false);
	}

	public boolean isMedicinePushOn() {
		return prefs.getBoolean("medicinePushOn", true);
	}

	public void setMedicinePushOn(boolean on) {
		prefs.edit().putBoolean("medicinePushOn", on).commit();
	}
}
