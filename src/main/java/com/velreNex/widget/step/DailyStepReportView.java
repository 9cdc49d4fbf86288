/*
 * Draws one bar per entry of steps, centered in an equal slot and scaled to the largest entry. The
 * count is written above each bar and the weekday at the same index below it. Both setters replace
 * their array and redraw, and nothing is drawn while steps is empty.
 */
package com.velreNex.widget.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velreNex.R;

/**
 * 近几天步数的柱状图：柱顶为步数，柱下为星期
 */
public class DailyStepReportView extends View {
	private String[] weekdays = new String[0];
	private int[] steps = new int[0];
	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float density;

	public DailyStepReportView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		barPaint.setColor(getResources().getColor(R.color.app_main_color));
		textPaint.setColor(getResources().getColor(R.color.text_gray));
		textPaint.setTextSize(11 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** 与setProgress的步数一一对应 */
	public void setWeekd(String[] weekdays) {
		this.weekdays = weekdays;
		invalidate();
	}

	public void setProgress(int[] steps) {
		this.steps = steps;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec),
				resolveSize((int) (200 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With no entries there is no slot width to compute, so drawing stops here.
		if (steps.length == 0) {
			return;
		}
		float left = getPaddingLeft();
		float right = getWidth() - getPaddingRight();
		float top = getPaddingTop() + 16 * density;
		float bottom = getHeight() - getPaddingBottom() - 18 * density;
		float slot = (right - left) / steps.length;
		int max = 0;
		for (int step : steps) {
			max = Math.max(max, step);
		}
		for (int i = 0; i < steps.length; i++) {
			float centerX = left + slot * (i + 0.5f);
			// When every count is 0, max stays 0 and bars lie flat on the baseline while their 0
			// labels still draw.
			float barTop = max > 0 ? bottom - (bottom - top) * steps[i] / max : bottom;
			// The bar is half the slot width, centered.
			canvas.drawRect(centerX - slot * 0.25f, barTop, centerX + slot * 0.25f, bottom, barPaint);
			canvas.drawText(String.valueOf(steps[i]), centerX, barTop - 4 * density, textPaint);
			// A weekdays array shorter than steps leaves the later bars without a label.
			if (i < weekdays.length) {
				canvas.drawText(weekdays[i], centerX, bottom + 14 * density, textPaint);
			}
		}
	}
}
