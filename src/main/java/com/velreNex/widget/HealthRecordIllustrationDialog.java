/*
 * Shows the layout chosen by the caller in a dialog with the caller's theme. It attaches one click
 * listener to the content root and another to the close button.
 */
package com.velreNex.widget;

import android.app.Dialog;
import android.content.Context;

import com.velreNex.R;

/**
 * 健康档案图示说明，点任意处或关闭按钮关闭
 */
public class HealthRecordIllustrationDialog extends Dialog {

	public HealthRecordIllustrationDialog(Context context, int theme, int layoutResId) {
		super(context, theme);
		setContentView(layoutResId);
		findViewById(android.R.id.content).setOnClickListener(new HealthRecordDismissClickListener(this));
		// The layout must contain btn_close; otherwise findViewById returns null and this line
		// throws.
		findViewById(R.id.btn_close).setOnClickListener(new HealthRecordCloseClickListener(this));
	}
}
