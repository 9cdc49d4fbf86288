package com.velreNex.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 水平进度条对话框
 */
public class HorProgressDialog extends ProgressDialog {

	public HorProgressDialog(Context context) {
		super(context);
		setProgressStyle(STYLE_HORIZONTAL);
		setMax(100);
	}
}
