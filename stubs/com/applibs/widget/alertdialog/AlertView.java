// Stand-in for the in-house applibs alert view: an action sheet at the bottom of the screen with
// the optional title and message, the destructive and other buttons (positions 0, 1, ... in that
// order) and a cancel button (position -1).
package com.applibs.widget.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
	public enum Style {
		ActionSheet
	}

	private final Dialog dialog;
	private final OnAlertItemClickListener listener;

	public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
			Context context, Style style, OnAlertItemClickListener listener) {
		this.listener = listener;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setBackgroundColor(Color.WHITE);
		addText(sheet, title, Color.BLACK, -2);
		addText(sheet, msg, Color.GRAY, -2);
		int position = 0;
		for (String[] group : new String[][] { destructive, others }) {
			for (int i = 0; group != null && i < group.length; i++) {
				addText(sheet, group[i], group == destructive ? Color.RED : Color.rgb(0, 122, 255), position++);
			}
		}
		addText(sheet, cancel, Color.rgb(0, 122, 255), -1);
		dialog.setContentView(sheet);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** Adds a line of text; position -2 is not a button. */
	private void addText(LinearLayout sheet, String text, int color, final int position) {
		if (text == null) {
			return;
		}
		TextView view = new TextView(sheet.getContext());
		int pad = (int) (14 * sheet.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(color);
		view.setText(text);
		if (position != -2) {
			view.setTextSize(17);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onItemClick(AlertView.this, position);
					}
				}
			});
		}
		sheet.addView(view);
	}

	public AlertView setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
