/*
 * Draws a number as a row of digit images, left to right from x 0, using the resource ids
 * DigitResources returns for the score. Each digit drawable is tinted with the stored color
 * filter, given the computed alpha and rendered into its own bitmap. That bitmap is then drawn,
 * and x advances by its width. setNum and setColorFilter both store their value and invalidate.
 */
package com.velreNex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.velreNex.selfdetection.DigitResources;

public class NumView extends View {

	private int score;
	private int[] digitResIds;
	private PorterDuffColorFilter colorFilter;

	// 透明数值,初始默认255完全不透明
	private int alpha = 255;
	/**
	 * With alpha 255 and scale 256, (255 * 256) >> 8 gives 255, i.e. fully opaque.
	 */
	private int alphaScale = 256;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public int getScore() {
		return score;
	}

	/**
	 * 设置显示的数字
	 */
	public void setNum(int score) {
		this.score = score;
		digitResIds = DigitResources.getDigitResIds(score);
		invalidate();
	}

	// 设置颜色着色器
	public void setColorFilter(int color) {
		colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until setNum has been called.
		if (digitResIds != null) {
			int x = 0;
			int y = 0;
			for (int i = 0; i < digitResIds.length; i++) {
				Drawable d = getResources().getDrawable(digitResIds[i]);
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				d.setColorFilter(colorFilter);
				d.setAlpha((alpha * alphaScale) >> 8);

				// A new bitmap is allocated for each digit on every draw.
				Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
				Canvas bitmapCanvas = new Canvas(bitmap);
				d.draw(bitmapCanvas);
				canvas.drawBitmap(bitmap, x, y, paint);
				x += bitmap.getWidth();
			}
		}
	}
}
