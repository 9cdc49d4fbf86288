/*
 * Progress line with evenly spaced node dots, painted in onDraw from the percentage held in
 * progress. setProgress only posts a ProgressUpdateRunnable. setProgressAndIndex stores a
 * percentage and invalidates so the next draw uses it.
 */
package com.velreNex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带节点的进度条：nodeCount 个圆点均布在进度线上，已到达的节点高亮
 */
public class NodeProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	int nodeCount = 5;
	int nodeSize;
	int padding;
	int viewWidth;
	int viewHeight;
	/**
	 * onDraw takes viewHeight for the vertical centre and progressWidth for the line length; this
	 * class never assigns either, so both read 0 until other code does.
	 */
	int progressWidth;
	/** 进度百分比 */
	private int progress;

	public NodeProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Sizes are in dp: at density 2 a node is 24 px across and the padding is 8 px.
		nodeSize = (int) (12 * density);
		padding = (int) (4 * density);
		// Posting runs the runnable later on the UI thread, after construction and once the view
		// is attached.
		post(new MeasureRunnable(this));
	}

	/**
	 * 按节点位置（从 1 开始）设置进度
	 */
	public void setProgress(double node) {
		post(new ProgressUpdateRunnable(this, node));
	}

	void setProgressAndIndex(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Starting half a node in from the padding keeps the first circle inside the view.
		float startX = padding + nodeSize / 2f;
		float cy = viewHeight / 2f;
		paint.setStrokeWidth(nodeSize / 4f);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(startX, cy, startX + progressWidth, cy, paint);
		paint.setColor(0xff53C7E6);
		canvas.drawLine(startX, cy, startX + progressWidth * progress / 100f, cy, paint);
		for (int i = 0; i < nodeCount; i++) {
			// Nodes split progressWidth into nodeCount-1 equal gaps, so the first and last nodes
			// sit at the line's ends.
			float x = startX + progressWidth * i / (float) (nodeCount - 1);
			// Node i is lit when i/(nodeCount-1) <= progress/100, cross-multiplied to stay in
			// ints: with 5 nodes and progress 50, 50*4=200 lights nodes 0, 1 and 2.
			paint.setColor(i * 100 <= progress * (nodeCount - 1) ? 0xff53C7E6 : Color.LTGRAY);
			canvas.drawCircle(x, cy, nodeSize / 2f, paint);
		}
	}
}
