package com.velreNex.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕宽高（像素），每次按当前方向读取
 */
public class ScreenUtil {
	private static float screenWidth;
	private static float screenHeight;

	public static float getScreenWidth(Context context) {
		readScreen(context);
		return screenWidth;
	}

	public static float getScreenHeight(Context context) {
		readScreen(context);
		return screenHeight;
	}

	/** 清除记下的宽高 */
	public static void resetScreen(Activity activity) {
		screenWidth = 0;
		screenHeight = 0;
	}

	/** 按当前方向重新读取宽高 */
	public static void updateScreen(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	private static void readScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
}
