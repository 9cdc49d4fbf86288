/*
 * Persists one flag in a private preferences file that records whether local step data has been
 * cleared.
 */
package com.velreNex.dailysport;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 计步相关的本地设置
 */
public class SportPreference {
	private static final String PREFS = "daily_sport";
	private static final String KEY_DATA_CLEARED = "dataCleared";
	private final SharedPreferences prefs;

	public SportPreference(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** 本时段内是否已清除过本地计步数据 */
	public boolean isDataCleared() {
		// Returns false until setDataCleared has stored a value.
		return prefs.getBoolean(KEY_DATA_CLEARED, false);
	}

	public void setDataCleared(boolean cleared) {
		// commit() writes synchronously on the calling thread, and its success result is ignored.
		prefs.edit().putBoolean(KEY_DATA_CLEARED, cleared).commit();
	}
}
