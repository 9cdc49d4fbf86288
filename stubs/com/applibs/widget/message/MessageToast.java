// Stand-in for the in-house applibs library: a message shown over the activity's content for the
// style's duration, then removed.
package com.applibs.widget.message;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MessageToast {
	public static class Style {
		final int duration;
		final int background;

		/** duration in milliseconds, background a drawable resource. */
		public Style(int duration, int background) {
			this.duration = duration;
			this.background = background;
		}
	}

	private final Activity activity;
	private final TextView view;
	private final Style style;
	private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);

	private MessageToast(Activity activity, CharSequence text, Style style) {
		this.activity = activity;
		this.style = style;
		view = new TextView(activity);
		int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundResource(style.background);
		view.setText(text);
	}

	public static MessageToast makeText(Activity activity, CharSequence text, Style style) {
		return new MessageToast(activity, text, style);
	}

	public static MessageToast makeText(Activity activity, int textRes, Style style) {
		return new MessageToast(activity, activity.getText(textRes), style);
	}

	public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
		this.layoutParams = layoutParams;
	}

	public void show() {
		final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(view, layoutParams);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				content.removeView(view);
			}
		}, style.duration);
	}
}
