// Stand-in for the in-house applibs library: horizontal progress bar with the percentage drawn
// after the reached part.
package com.applibs.widget.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int max = 100;
	private int progress;

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setMax(int max) {
		if (max > 0) {
			this.max = max;
			invalidate();
		}
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int h = (int) (paint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = progress * 100 / max + "%";
		float textWidth = paint.measureText(text);
		float left = getPaddingLeft();
		float width = getWidth() - getPaddingRight() - left - textWidth;
		float cy = getHeight() / 2f;
		float reached = left + width * progress / max;
		paint.setStrokeWidth(cy / 3);
		paint.setColor(Color.rgb(66, 145, 241));
		canvas.drawLine(left, cy, reached, cy, paint);
		canvas.drawText(text, reached, cy - (paint.descent() + paint.ascent()) / 2, paint);
		paint.setColor(Color.rgb(204, 204, 204));
		canvas.drawLine(reached + textWidth, cy, left + width + textWidth, cy, paint);
	}
}
