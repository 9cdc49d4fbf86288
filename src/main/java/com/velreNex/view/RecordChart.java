/*
 * Grid chart with one row per yLabels entry and one column per days entry; a cell whose
 * flagGrid[row][col] is true gets the bitmap scaled into its centre. Setters only store values and
 * never invalidate, so set everything before the view is drawn or invalidate afterwards. onDraw
 * reserves a left column as wide as the longest label line and a bottom band two text heights tall
 * for day labels, then splits the rest evenly. With showAttack on, attackTimes text is drawn
 * centred in the last row's cells.
 */
package com.velreNex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 记录表格图: 每行一个项目, 每列一天, 有记录的格子画位图
 *
 */
public class RecordChart extends View {
	/** 纵坐标(项目) */
	private String[] yLabels;
	/** 横坐标(日期) */
	private String[] days;
	/** 矩阵状态标识 [行][列] */
	private boolean[][] flagGrid;
	/** 位图 */
	private Bitmap bitmap;
	private int textSize;
	/** true时最后一行显示发作次数文字 */
	private boolean showAttack;
	private String[] attackTimes;

	private Paint paint;
	/**
	 * Pixel gap used beside the label column and between wrapped text lines; it is not scaled by
	 * density.
	 */
	private int padding = 5;

	public RecordChart(Context context) {
		super(context);
		initPaint();
	}

	public RecordChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	private void initPaint() {
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
	}

	/**
	 * 设置文字大小
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * 设置位图资源
	 */
	public void setBitmapResource(int bitmapResource) {
		this.bitmap = BitmapFactory.decodeResource(getResources(), bitmapResource);
	}

	/**
	 * 设置矩阵状态标识
	 */
	public void setArr(boolean[][] flagGrid) {
		this.flagGrid = flagGrid;
	}

	/**
	 * 设置纵坐标内容, "\r\n"换行
	 */
	public void setData(String[] yLabels) {
		this.yLabels = yLabels;
	}

	/**
	 * 设置横坐标内容
	 */
	public void setDate_week(String[] days) {
		this.days = days;
	}

	public void setIsShowAttack(boolean showAttack) {
		this.showAttack = showAttack;
	}

	/**
	 * 设置每天的发作次数文字
	 */
	public void setAttackTimeString(String[] attackTimes) {
		this.attackTimes = attackTimes;
	}

	/**
	 * 在(cx, cy)居中画文字, "\r\n"换行
	 */
	private void drawCenterText(Canvas canvas, String text, float cx, float cy, int lineHeight) {
		String[] lines = text.split("\r\n");
		// Block height is n lines plus n-1 gaps: 2 lines with lineHeight 20 and padding 5 give 45,
		// so top is cy-22.5.
		float top = cy - (lines.length * (lineHeight + padding) - padding) / 2f;
		for (int i = 0; i < lines.length; i++) {
			float w = this.paint.measureText(lines[i]);
			// Baselines step by lineHeight+padding starting at top+lineHeight; in that example
			// they fall at cy-2.5 and cy+22.5.
			canvas.drawText(lines[i], cx - w / 2, top + lineHeight + i * (lineHeight + padding), this.paint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Without labels on both axes there is no grid to size, so nothing is drawn.
		if (this.yLabels == null || this.days == null || this.yLabels.length == 0 || this.days.length == 0) {
			return;
		}
		int width = getRight() - getLeft();
		int height = getBottom() - getTop();

		this.paint.setTextSize(this.textSize);
		this.paint.setStyle(Paint.Style.FILL);
		Rect bounds = new Rect();
		// Text height comes from the bounds of a single CJK glyph and is used as the line height
		// for every label.
		this.paint.getTextBounds("日", 0, 1, bounds);
		int labelHeight = bounds.height();

		// 纵坐标宽度取最长的一行
		float labelWidth = 0;
		for (String label : this.yLabels) {
			for (String line : label.split("\r\n")) {
				labelWidth = Math.max(labelWidth, this.paint.measureText(line));
			}
		}
		// Example: a longest label line of 90 px gives plotLeft 100; width 700 with 7 days then
		// gives stepX of about 85.7.
		float plotLeft = labelWidth + this.padding * 2;
		// With height 400 and labelHeight 20, plotBottom is 360, and 6 rows give stepY 60.
		float plotBottom = height - labelHeight * 2;
		float stepX = (width - plotLeft) / this.days.length;
		float stepY = plotBottom / this.yLabels.length;

		// 格子
		this.paint.setColor(0xFFDDDDDD);
		this.paint.setStrokeWidth(1.0f);
		// Inclusive bounds draw n+1 lines, so both outer edges of the grid are closed.
		for (int i = 0; i <= this.yLabels.length; i++) {
			canvas.drawLine(plotLeft, i * stepY, width, i * stepY, this.paint);
		}
		for (int j = 0; j <= this.days.length; j++) {
			canvas.drawLine(plotLeft + j * stepX, 0, plotLeft + j * stepX, plotBottom, this.paint);
		}

		this.paint.setColor(Color.BLACK);
		// 纵坐标
		for (int i = 0; i < this.yLabels.length; i++) {
			drawCenterText(canvas, this.yLabels[i], plotLeft / 2, i * stepY + stepY / 2, labelHeight);
		}
		// 横坐标
		for (int j = 0; j < this.days.length; j++) {
			// Empty day labels are skipped, which leaves that column unlabelled.
			if (!TextUtils.isEmpty(this.days[j])) {
				drawCenterText(canvas, this.days[j], plotLeft + j * stepX + stepX / 2, plotBottom + labelHeight, labelHeight);
			}
		}

		// 有记录的格子画位图, 不超过格子的一半
		float size = Math.min(stepX, stepY) / 2;
		// Bounds on both arrays let flagGrid be shorter, longer or ragged compared with the
		// labels.
		for (int i = 0; this.flagGrid != null && this.bitmap != null && i < this.flagGrid.length && i < this.yLabels.length; i++) {
			for (int j = 0; j < this.flagGrid[i].length && j < this.days.length; j++) {
				if (this.flagGrid[i][j]) {
					float cx = plotLeft + j * stepX + stepX / 2;
					float cy = i * stepY + stepY / 2;
					canvas.drawBitmap(this.bitmap, null, new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2), this.paint);
				}
			}
		}

		// 发作次数
		if (this.showAttack && this.attackTimes != null) {
			// Attack text shares the last row's cells and is drawn over any bitmap already there.
			int row = this.yLabels.length - 1;
			for (int j = 0; j < this.attackTimes.length && j < this.days.length; j++) {
				if (!TextUtils.isEmpty(this.attackTimes[j])) {
					drawCenterText(canvas, this.attackTimes[j], plotLeft + j * stepX + stepX / 2, row * stepY + stepY / 2, labelHeight);
				}
			}
		}
	}
}
