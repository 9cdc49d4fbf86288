/*
 * Shows a fixed illustration layout in a dialog with the CustomTransparentDialog style. One
 * listener built around the dialog handles clicks on the content root and on the close button.
 */
package com.velreNex.widget;

import android.app.Dialog;
import android.content.Context;

import com.velreNex.R;

/**
 * 健康报告图示说明，点任意处或关闭按钮关闭
 */
public class HealthReportIllustrationDialog extends Dialog {

	public HealthReportIllustrationDialog(Context context) {
		super(context, R.style.CustomTransparentDialog);
		setContentView(R.layout.widget_health_report_illustration_view);
		// A single instance serves both views, so both clicks act the same.
		HealthReportDismissClickListener dismissListener = new HealthReportDismissClickListener(this);
		findViewById(android.R.id.content).setOnClickListener(dismissListener);
		findViewById(R.id.btn_close).setOnClickListener(dismissListener);
	}
}
