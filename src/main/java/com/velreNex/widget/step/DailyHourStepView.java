/*
 * Draws one bar per hour, scaled to the day's largest count, above a baseline with labels every
 * six hours. setHourStepNums replaces the array and redraws. The default of 24 zeros draws only
 * the axis and labels.
 */
package com.velreNex.widget.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velreNex.R;

/**
 * 当天每小时步数的柱状图，横轴标出0、6、12、18、24点
 */
public class DailyHourStepView extends View {
	private int[] hourSteps = new int[24];
	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float density;

	public DailyHourStepView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		barPaint.setColor(getResources().getColor(R.color.app_main_color));
		textPaint.setColor(getResources().getColor(R.color.text_gray));
		textPaint.setTextSize(10 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setHourStepNums(int[] hourSteps) {
		this.hourSteps = hourSteps;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for the full screen width and 160dp of height, limited by the parent's spec.
		setMeasuredDimension(resolveSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec),
				resolveSize((int) (160 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft() + 8 * density;
		float right = getWidth() - getPaddingRight() - 8 * density;
		float bottom = getHeight() - getPaddingBottom() - 16 * density;
		float top = getPaddingTop() + 8 * density;
		// Each entry gets an equal slot. Bars cover the middle 60% of it, with a 0.2-slot margin
		// on each side.
		float slot = (right - left) / hourSteps.length;
		int max = 0;
		for (int steps : hourSteps) {
			max = Math.max(max, steps);
		}
		for (int i = 0; i < hourSteps.length; i++) {
			if (max > 0 && hourSteps[i] > 0) {
				// With max 1000 and 250 steps, the bar rises a quarter of the way from bottom to
				// top.
				float barTop = bottom - (bottom - top) * hourSteps[i] / max;
				canvas.drawRect(left + slot * i + slot * 0.2f, barTop, left + slot * (i + 1) - slot * 0.2f, bottom, barPaint);
			}
		}
		canvas.drawLine(left, bottom, right, bottom, textPaint);
		// For 24 entries this draws 0, 6, 12, 18 and 24. Label 24 sits at left + slot * 24, which
		// equals right.
		for (int hour = 0; hour <= hourSteps.length; hour += 6) {
			canvas.drawText(String.valueOf(hour), left + slot * hour, bottom + 12 * density, textPaint);
		}
	}
}
