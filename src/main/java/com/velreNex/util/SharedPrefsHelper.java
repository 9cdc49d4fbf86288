package com.velreNex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用共享配置（登录信息、用户资料、播放进度等）
 */
public class SharedPrefsHelper {
	private static final String PREFS_NAME = "velreNex";
	private static SharedPrefsHelper instance;
	private SharedPreferences prefs;

	private SharedPrefsHelper(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharedPrefsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPrefsHelper(context);
		}
		return instance;
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public void remove(String key) {
		prefs.edit().remove(key).commit();
	}
}
