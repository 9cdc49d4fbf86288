package com.velreNex.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 通用加载对话框
 */
public class CommonDialog extends ProgressDialog {

	public CommonDialog(Context context) {
		super(context);
		setCancelable(false);
	}

	/**
	 * 显示带提示文字的加载框
	 */
	public void showLoading(int resId) {
		setMessage(getContext().getString(resId));
		show();
	}
}
