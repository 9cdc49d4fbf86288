/*
 * A dialog wrapper for the loading overlay. create builds a dialog with LoadingView as content,
 * centered and not cancelable by touching outside. It stores that dialog in a static field that
 * each call replaces. show and dismiss are skipped while the owning Activity is finishing, so the
 * context must be an Activity.
 */
package com.velreNex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.velreNex.R;

/**
 * 
 * @des
 * 加载框
 */
public class ProgressDialog extends Dialog {

	private Context context;
	/**
	 * Holds only the most recently created dialog.
	 */
	private static ProgressDialog instance = null;

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public ProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	public static ProgressDialog create(Context context) {
		LoadingView layout = new LoadingView(context);
		instance = new ProgressDialog(context, R.style.CustomDialog);
		instance.setContentView(layout);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		instance.setCanceledOnTouchOutside(false);
		instance.setOnDismissListener(new EmptyDismissListener());
		instance.setOnShowListener(new EmptyShowListener());
		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (instance == null) {
			return;
		}
	}

	/**
	 * @des
	 * Activity已结束时不再显示或关闭
	 */
	@Override
	public void show() {
		// The cast throws if the dialog was built with a non-Activity context.
		if (!((Activity) context).isFinishing()) {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		if (!((Activity) context).isFinishing()) {
			super.dismiss();
		}
	}
}
