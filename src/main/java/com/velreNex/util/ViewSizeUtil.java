package com.velreNex.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按屏幕尺寸与宽高比设置控件大小（如轮播图）
 */
public class ViewSizeUtil {
	/** 宽取屏幕宽，高为宽除以宽高比 */
	public static final int TYPE_WIDTH = 0;

	/**
	 * type为TYPE_WIDTH时以屏幕宽为宽，否则以屏幕高为高；ratio为宽/高
	 */
	public static void setSizeByRatio(Context context, View view, int type, float ratio) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width, height;
		if (type == TYPE_WIDTH) {
			width = dm.widthPixels;
			height = (int) (width / ratio);
		} else {
			height = dm.heightPixels;
			width = (int) (height * ratio);
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		} else {
			params.width = width;
			params.height = height;
			view.setLayoutParams(params);
		}
	}
}
