/*
 * Ring progress view: a grey full circle, a coloured arc from twelve o'clock covering progress
 * percent, and the percentage centred as text.
 */
package com.velreNex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，进度 0~100，中间显示百分比
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		// Clamped to 0..100, so 150 shows 100%; postInvalidate lets callers use this off the UI
		// thread.
		this.progress = Math.max(0, Math.min(100, progress));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		// In a 200 px square, stroke is 20 and radius 80; the stroke straddles the circle, so its
		// outer edge sits at 90, inside the view.
		float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(0xff53C7E6);
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// The sweep runs clockwise from -90 degrees; progress 25 gives 90 degrees, a quarter ring.
		canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setTextSize(radius / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		// ascent is negative, so subtracting half of ascent+descent moves the baseline down and
		// centres the text on cy.
		canvas.drawText(progress + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
