package com.velreNex.util;

import android.app.Activity;
import android.content.Context;

/**
 * 屏幕宽高（像素），每次按当前方向读取
 */
public class ScreenUtil {

	public static float getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static float getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 宽高不再记下，无需清除 */
	public static void resetScreen(Activity activity) {
	}

	/** 每次读取都按当前方向，无需在旋转后更新 */
	public static void updateScreen(Activity activity) {
	}
}
