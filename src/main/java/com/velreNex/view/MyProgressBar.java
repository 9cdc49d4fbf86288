package com.velreNex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分段进度条：每个视频一段，之前的段画满，当前段按百分比画；可附带当前视频的重复次数
 */
public class MyProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 段数 */
	private int count = 1;
	/** 当前段（从 1 开始） */
	private int index;
	/** 当前段的百分比 */
	private int percent;
	/** 当前视频总重复次数，0 为不显示 */
	private int repeatTotal;
	/** 当前视频已完成次数 */
	private int repeatDone;

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCount(int count) {
		this.count = Math.max(1, count);
		postInvalidate();
	}

	public void setprogress(int index, int percent) {
		setprogress(index, percent, 0, 0);
	}

	public void setprogress(int index, int percent, int repeatTotal, int repeatDone) {
		this.index = index;
		this.percent = percent;
		this.repeatTotal = repeatTotal;
		this.repeatDone = repeatDone;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float gap = getHeight() / 4f;
		float segment = (getWidth() - gap * (count - 1)) / count;
		for (int i = 0; i < count; i++) {
			float left = i * (segment + gap);
			paint.setColor(Color.LTGRAY);
			canvas.drawRect(left, 0, left + segment, getHeight(), paint);
			float filled = i + 1 < index ? segment : i + 1 == index ? segment * percent / 100 : 0;
			paint.setColor(0xff53C7E6);
			canvas.drawRect(left, 0, left + filled, getHeight(), paint);
		}
		if (repeatTotal > 0) {
			paint.setColor(Color.BLACK);
			paint.setTextSize(getHeight() * 0.8f);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(repeatDone + "/" + repeatTotal, getWidth(), getHeight() * 0.8f, paint);
		}
	}
}
