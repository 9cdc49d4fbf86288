package com.velreNex.util;

import android.content.Context;

/**
 * 播放界面的屏幕监听，只记下所在界面；调用方未注册任何回调
 */
public class ScreenListener {
	final Context context;

	public ScreenListener(Context context) {
		this.context = context;
	}
}
