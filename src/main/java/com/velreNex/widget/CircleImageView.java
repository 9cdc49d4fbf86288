/*
 * ImageView that clips its drawing to the largest circle centred in the view.
 */
package com.velreNex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按控件内切圆裁剪图片
 */
public class CircleImageView extends ImageView {
	private final Path clipPath = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clipPath.reset();
		// Rebuilt on every draw from the current size: a 100 by 80 view gets a radius-40 circle at
		// (50, 40).
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// The clip is set before super.onDraw so that the image itself is cut to the circle.
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}
}
