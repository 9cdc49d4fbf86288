/*
 * Draws a month line chart of per-day values as an Android view, and lets the user drag a vertical
 * marker across it to read one day's value. Each onDraw sizes the plot box from the label text and
 * derives the column and row steps from the day and label counts. It then draws the series, axis
 * labels, dashed grid and dots on that shared geometry. The setters for labels, days and data must
 * be called before the first draw, because every drawing step indexes those arrays. The showMmrc
 * flag picks which polyline and dot variant is drawn and how the touch readout shows a value.
 */
package com.velreNex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velreNex.R;
import com.velreNex.util.AppUtils.StringUtil;

/**
 * mmrc折线图
 *
 */
public class HealthMonthRecordMMRCLineChart extends View {
	/** 天 */
	private String[] days;
	private Paint paint;
	private int width;
	private int height;
	private int radius;
	private String[] yLabels;
	
	/**
	 * Height of the measured y label text in pixels. drawPlotArea sets it on each draw, and the
	 * day labels and the touch readout use it to place their text.
	 */
	private int labelHeight;

	
	//点和线的颜色
	private int color;
	/** 位图资源 */
	@SuppressWarnings("unused")
    private int bitmapResource;
	/** 矩阵状态标识 */
	private boolean[][] flagGrid;

	/**
	 * Plot box edges, recomputed by drawPlotArea on every onDraw; the other drawing steps read
	 * them.
	 */
	private int plotLeft;
	private int plotRight;
	private int plotTop;
	private int plotBottom;

	private int textSize;
	private String morningLabel = "";

	private int labelWidth;
	/**
	 * Column width (stepX) and row height (stepY), computed in drawSeries. They must be set before
	 * labels, grid, dots or touch clamping use them.
	 */
	private float stepX;
	private float stepY;
	private int leftMargin;
	private int topMargin;


	/**
	 * A value maps to ratio (value - baseCount) / totalCount, where 0 is the plot bottom and 1 the
	 * top. With the defaults base 0 and total 4, a value of 3 gives 0.75.
	 */
	private double totalCount = 4;
	private double baseCount = 0;
	
	private final String zeroText = "0";

	/**
	 * dragging becomes true on the first horizontal move. The marker is drawn only while it is
	 * true and mTouchX is non-zero, so 0 means "no marker".
	 */
	private boolean dragging = false;
	/**
	 * Makes the request that the parent not intercept touches happen only on the first event this
	 * view receives.
	 */
	private boolean firstTouch = true;
	private float mTouchX;

	private String[] mmrcDatas;

	/**
	 * @param mmrcDatas
	 *            the mmrcDatas to set
	 */
	public void setMmrcDatas(String[] mmrcDatas) {
		this.mmrcDatas = mmrcDatas;
	}
	private boolean showMmrc;//true为MMRC

	/**
	 * @return the showMmrc
	 */
	public boolean isShowMmrc() {
		return showMmrc;
	}

	/**
	 * @param showMmrc
	 *            the showMmrc to set
	 */
	public void setIsShowMMRC(boolean showMmrc) {
		this.showMmrc = showMmrc;
	}

	public HealthMonthRecordMMRCLineChart(Context context) {
		super(context);
		
		initPaint();
		setup();
	}

	public HealthMonthRecordMMRCLineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
		setup();
		
	}

	public HealthMonthRecordMMRCLineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initPaint();
		setup();
		
	}
	
	public void setColor(int color) {
		this.color = color;
	}
	
	
	private void initPaint()
	{
		this.paint = new Paint();

		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setAntiAlias(true);
		this.paint.setColor(Color.BLACK);
	}
	
	/**
	 * Extra vertical gap added per label line above the plot in drawPlotArea.
	 */
	int padding = 5;
	private void setup() {
	
	}

	
	/**
	 * 设置晨指标displaytext
	 * 
	 * @param lable_morning
	 */
	public void setLable_morning(String lable_morning) {
		morningLabel = lable_morning;
	}
	

	/**
	 * 设置总数
	 * 
	 * @param totalCount
	 *            总数
	 */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	/**
	 * 设置基准数
	 * 
	 * @param baseCount
	 *            最小值
	 */
	public void setBaseCount(int baseCount) {
		this.baseCount = baseCount;
	}
	
	/**
	 * 设置文字大小
	 * 
	 * @param textSize
	 *            文字大小
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
	
	/**
	 * 设置位图资源
	 * 
	 * @param bitmapResource
	 * 
	 */
	public void setBitmapResource(int bitmapResource) {
		this.bitmapResource = bitmapResource;
	}
	
	/**
	 * 设置矩阵状态标识
	 * 
	 */
	public void setArr(boolean[][] flagGrid) {
		this.flagGrid = flagGrid;
	}
	
	/**
	 * 设置纵坐标内容
	 * 
	 */
	public void setData(String[] xLabels) {
		// The labels are listed top to bottom. Label i is drawn at plotTop + i * stepY, so the
		// first sits at the plot top and the last at the plot bottom.
		this.yLabels = xLabels;
	}
	
	/**
	 * 设置横坐标内容
	 * 
	 */
	public void setDays(String[] days) {
		this.days = days;
	}

	/**
	 * 
	 * 设置半径
	 * 
	 * @param radius
	 */
	public void setRad(int radius) {
		this.radius = radius;
	}
	
	
	/**
	 * 绘制y轴和x轴坐标
	 * 
	 * @param canvas
	 */
	private void drawYLabels(Canvas canvas) {
		
		this.paint.setColor(Color.BLACK);
		this.paint.setTextSize(this.textSize);
		this.paint.setStyle(Paint.Style.FILL);

		//y轴
		for (int i = 0; i < this.yLabels.length; i++) {
			Rect bounds = new Rect();
			this.paint.getTextBounds(this.yLabels[i], 0, yLabels[i].length(), bounds);
			int labelHeight = bounds.height();

			canvas.drawText(this.yLabels[i], this.leftMargin,  
					this.plotTop + i * this.stepY + labelHeight / 2, this.paint);
		}

		//x轴

		for (int i = 0; i < this.days.length; i++) {
			// Only every third non-empty day is labelled, centred in its column. The baseline sits
			// 2⅓ label heights below the plot, inside the space that drawPlotArea reserves under
			// it.
			if(i % 3 == 0 && i <= this.days.length -1 && !TextUtils.isEmpty(this.days[i])){
				
			Rect bounds = new Rect();
			this.paint.getTextBounds(this.days[i], 0, days[i].length(), bounds);
			int labelWidth = bounds.width();

			canvas.drawText(this.days[i], this.plotLeft + i * this.stepX + (this.stepX / 2) - (labelWidth / 2), 
					 this.plotBottom + labelHeight * 2 + labelHeight / 3, this.paint);
			}
		}
	}

	/**
	 * 绘制图区域
	 * 
	 * @param canvas
	 */
	private void drawPlotArea(Canvas canvas) {

		Rect bounds = new Rect();

		this.paint.setTextSize(this.textSize);
		this.paint.setColor(getResources().getColor(R.color.common_light_grey_light));
		this.paint.setStyle(Paint.Style.FILL);
		String label = this.yLabels[0];
		
		// Finds the longest label among indices 0 to length - 2; the last label is not compared.
		// Its measured size sets how much room the text needs.
		for (int i = 1; i < this.yLabels.length - 1; i++) {
			if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(this.yLabels[i]) && label.length() < this.yLabels[i].length()) {
				label = this.yLabels[i];
			}
		}
		
		if (label.contains("\r\n")) {
			String[] returns = label.split("\r\n");
			this.paint.getTextBounds(returns[0], 0, returns[0].length(), bounds);
			this.labelHeight = bounds.height();
		} else {
			this.paint.getTextBounds(label, 0, label.length(), bounds);
		}
		this.labelWidth = bounds.width();
		this.labelHeight = bounds.height();

		// The left edge is fixed 100 px in from the margin for the y labels. Two label lines plus
		// padding are reserved above the plot for the touch readout, and 2.5 label heights below
		// it for the day labels. Example: a label height of 20 gives plotTop 50 and plotBottom =
		// height - 50.
		this.plotLeft = this.leftMargin + 100;
		this.plotTop = this.topMargin + (this.labelHeight + this.padding) * 2;

		this.plotRight = this.width ;
		this.plotBottom = this.height - this.labelHeight * 2 - this.labelHeight / 2;

		canvas.drawRect(new Rect(this.plotLeft, this.plotTop, this.plotRight, this.plotBottom), this.paint);

	}


	
	/**
	 * 绘制格子
	 * 
	 * @param canvas
	 */
	private void drawGridLines(Canvas canvas) {
		this.paint.setColor(0xFFDDDDDD);
		this.paint.setStrokeWidth(1.0f);
		this.paint.setStyle(Paint.Style.STROKE);

		DashPathEffect dashPathEffect = new DashPathEffect(new float[] { 10, 10 }, 0);
		this.paint.setPathEffect(dashPathEffect);
		
		Path path = new Path();
		// Draws only the inner rows, 1 to length - 2, because the top and bottom rows coincide
		// with the edges of the filled plot box.
		for (int i = 1; i < this.yLabels.length - 1; i++) {

			path.moveTo(this.plotLeft, this.plotTop + i * this.stepY);
			path.lineTo(this.plotRight, this.plotTop + i * this.stepY);
			canvas.drawPath(path, this.paint);
		}
		// The dash effect is cleared so the series lines on the next draw and the marker line are
		// drawn solid.
		this.paint.setPathEffect(null);

	}

	/**
	 * 计算步长并绘制折线
	 * 
	 * @param canvas
	 */
	private void drawSeries(Canvas canvas) {
		
		// Both divisions are on ints, so the steps are whole pixels. For example, a 600 px wide
		// plot with 31 days gives stepX 19. The data is meant to hold one entry per day, because
		// columns are laid out from days.length.
		this.stepX = (this.plotRight - this.plotLeft) / this.days.length;
		this.stepY = (this.plotBottom - this.plotTop) / (this.yLabels.length - 1);

		//还原
		if (color == 0) {
			paint.setColor(0xff53C7E6);
		} else {
			paint.setColor(color);
		}
		if(showMmrc){
			drawMmrcPolyline(canvas, mmrcDatas);
		}else{
			drawScorePolyline(canvas, mmrcDatas);
		}
	}

	/**
	 * 画折线
	 * @param canvas
	 * @param datas
	 */
	private void drawMmrcPolyline(Canvas canvas, String[] datas) {
		
		// Each segment joins entry i to entry i + 1 at their column centres. Segments touching an
		// empty entry are skipped. A non-numeric entry becomes -1, which with base 0 gives a
		// negative ratio, so the segment is dropped.
		for (int i = 0; i < datas.length; i++) {
			if(i != datas.length -1 && !TextUtils.isEmpty(datas[i]) && !TextUtils.isEmpty(datas[i+1])){
				
				//当前
				float startY = (this.plotBottom - this.plotTop);
				float value1 = -1.0f;
				if (StringUtil.isNumeric(datas[i])) {
					value1 = Float.parseFloat(datas[i]);
				}
				float ratio1 = (float) ((value1 - baseCount) / totalCount);
				float x1 = this.plotLeft + i * this.stepX + this.stepX / 2;
				// The ratio is flipped because screen y grows downward. Example: for a plot 200 px
				// tall from plotTop 40, ratio 0.75 gives y = 40 + 0.25 * 200 = 90.
				float y1 = this.plotTop + (1.0f - ratio1) * startY;
				
				//下一个
				float value2 = -1.0f;
				if (StringUtil.isNumeric(datas[i+1])) {
					value2 = Float.parseFloat(datas[i+1]);
				}
				float ratio2 = (float) ((value2 - baseCount) / totalCount);
				float x2 = this.plotLeft + (i + 1) * this.stepX + this.stepX / 2;
				float y2 = startY * (1.0f - ratio2) + plotTop;
				
				if (ratio2 >= 0 && ratio1 >= 0) {
					canvas.drawLine(x1, y1, x2, y2, this.paint);
				}
				
			}
		}
	}
	

	private void drawScorePolyline(Canvas canvas, String[] datas) {
		
		for (int i = 0; i < datas.length; i++) {
			// Each non-empty entry here must parse as an int for the comparison with baseCount.
			// Entries of "0" are also treated as missing, so no segment reaches them.
			if(i != datas.length -1 && !TextUtils.isEmpty(datas[i]) && !TextUtils.isEmpty(datas[i+1]) && 
					Integer.parseInt(datas[i]) >= baseCount && Integer.parseInt(datas[i+1]) >= baseCount && !"0".equals(mmrcDatas[i]) && !"0".equals(mmrcDatas[i+1])){
				
				//当前
				float startY = (this.plotBottom - this.plotTop);
				float value1 = 0.0f;
				if (StringUtil.isNumeric(datas[i])) {
					value1 = Float.parseFloat(datas[i]);
				}
				float ratio1 = (float) ((value1 - baseCount) / totalCount);
				float x1 = this.plotLeft + i * this.stepX + this.stepX / 2;
				float y1 = this.plotTop + (1.0f - ratio1) * startY;
				
				//下一个
				float value2 = 0.0f;
				if (StringUtil.isNumeric(datas[i+1])) {
					value2 = Float.parseFloat(datas[i+1]);
				}
				float ratio2 = (float) ((value2 - baseCount) / totalCount);
				float x2 = this.plotLeft + (i + 1) * this.stepX + this.stepX / 2;
				float y2 = startY * (1.0f - ratio2) + plotTop;
				
				if (ratio2 >= 0 && ratio1 >= 0) {
					canvas.drawLine(x1, y1, x2, y2, this.paint);
				}
				
			}
		}

		
	}
	

	/**
	 * 画点
	 * @param canvas
	 */
	private void drawMmrcDots(Canvas canvas) {
		//还原
		if (color == 0) {
			paint.setColor(0xff53C7E6);
		} else {
			paint.setColor(color);
		}
		
		this.paint.setStyle(Paint.Style.FILL);
		
		// Dots use the same mapping as the lines. A non-numeric entry becomes -999, which gives a
		// negative ratio for any ordinary base, so no dot is drawn for it.
		for (int i = 0; i < mmrcDatas.length; i++) {
			if(TextUtils.isEmpty(mmrcDatas[i])){
				continue;
			}
			
			float startY = (this.plotBottom - this.plotTop);
			float value = -999.0f;
			if (StringUtil.isNumeric(mmrcDatas[i])) {
				value = Float.parseFloat(mmrcDatas[i]);
			}
			float ratio = (float) ((value - baseCount) / totalCount);
			if (ratio >= 0) {
				canvas.drawCircle(this.plotLeft + i * this.stepX + this.stepX / 2, (1.0f - ratio) * startY + plotTop,  radius	, this.paint);
			}
			
			
		}

	}
	
	/**
	 * 画评分的点
	 * 
	 * @param canvas
	 */
	private void drawScoreDots(Canvas canvas) {
		//还原
		if (color == 0) {
			paint.setColor(0xff53C7E6);
		} else {
			paint.setColor(color);
		}
		
		this.paint.setStyle(Paint.Style.FILL);
		
		for (int i = 0; i < mmrcDatas.length; i++) {
			// Score dots skip both empty entries and "0", matching drawScorePolyline so that no
			// dot appears without its line.
			if(TextUtils.isEmpty(mmrcDatas[i]) || "0".equals(mmrcDatas[i])){
				continue;
			}
			
			float startY = (this.plotBottom - this.plotTop);
			float ratio = (float) (((StringUtil.isNumeric(mmrcDatas[i]) ? Float.parseFloat(mmrcDatas[i]) : 0.0f) - baseCount) / totalCount);
			if (ratio < 0) {
				continue;
			}
			canvas.drawCircle(this.plotLeft + i * this.stepX + this.stepX / 2, (1.0f - ratio) * startY + plotTop,  radius	, this.paint);
			
		}
		
	}
	
	/**
	 * 获取得分对应的标签
	 * 
	 * @param score
	 * @return
	 */
	private String labelForScore(String score) {
		String label = "";

		if(StringUtil.isNumeric(score)){
			// Turns a numeric score into a label counted from the bottom of the y axis. With 5
			// labels, a score of 0 gives yLabels[4] and a score of 4 gives yLabels[0]. Scores of
			// the label count or more give an empty label.
			int s = Integer.parseInt(score);
			if (s < yLabels.length) {
				label = yLabels[this.yLabels.length - s - 1];
			}
		}

		return label;

	}

	/**
	 * 绘制点的标签
	 * 
	 * @param canvas
	 * @param x
	 */
	public void drawTouchIndicator(Canvas canvas, float x) {

		this.paint.setColor(Color.BLACK);
		canvas.drawLine(x, this.plotBottom, x, this.topMargin, this.paint);

		float labelY = this.topMargin + this.labelHeight;
		int lineSpan = 5;

		Rect bounds = new Rect();
		// Measures the readout prefix padded with six digits, to get one line height and a fixed
		// width for shifting the text left.
		this.paint.getTextBounds(morningLabel+"999999", 0, (morningLabel+"999999").length(), bounds);
		int lh = bounds.height();
		int lw = bounds.width();

				// Finds the column i with plotLeft + i * stepX <= mTouchX < plotLeft + (i + 1) *
				// stepX. For columns in the left half, the day and value are drawn to the right of
				// the marker. For the right half they are shifted left by lw so the text stays
				// inside the view.
				for (int i = 0; i < mmrcDatas.length; i++) {
					if (this.mTouchX >= this.plotLeft + this.stepX * i) {
						if (this.mTouchX < this.plotLeft + this.stepX * (i + 1)) {
							
							if (i < mmrcDatas.length / 2) {
								
								canvas.drawText(days[i] + "日", this.mTouchX, labelY , this.paint);
								if(showMmrc){
									//晨 
									canvas.drawText(morningLabel + labelForScore(mmrcDatas[i]), this.mTouchX, labelY + lh + lineSpan, this.paint);
								}else{
									
									//晨 
									canvas.drawText(morningLabel + mmrcDatas[i] , this.mTouchX, labelY + lh + lineSpan, this.paint);
								}
								
							} else {
								
								canvas.drawText(days[i] + "日", this.mTouchX - lw, labelY, this.paint);
								
								if(showMmrc){
									//晨
									canvas.drawText(morningLabel + labelForScore(mmrcDatas[i]), this.mTouchX - lw, labelY + lh + lineSpan, this.paint);
								}else{
									//晨
									canvas.drawText(morningLabel + mmrcDatas[i], this.mTouchX - lw, labelY + lh + lineSpan, this.paint);
								}
							}

							break;
						}
					}
				}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		
		// Margins are reset and the size is read from the view bounds on every draw. The steps
		// must run in this order: drawPlotArea sets the box, drawSeries sets the steps, and
		// everything after reads both.
		this.leftMargin = 0;
		this.topMargin = 0;
		
		
		width = getRight() - getLeft();
		height =getBottom() - getTop();

		
		drawPlotArea(canvas);
	
		drawSeries(canvas);

		drawYLabels(canvas);
		
		//格子
		drawGridLines(canvas);

		if (showMmrc) {
			drawMmrcDots(canvas);
		} else {
			drawScoreDots(canvas);
		}

		if (mTouchX != 0 && dragging) {
			drawTouchIndicator(canvas, this.mTouchX);
		}

	}
	
	private float downX = 0;
	private float downY;
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Asks the parent once not to steal this gesture, so horizontal drags reach the chart.
		if(firstTouch){
			getParent().requestDisallowInterceptTouchEvent(true);
			firstTouch = false;
		}
		boolean ret = true;
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			this.mTouchX = event.getX();
			
			downX = event.getX();
			downY = event.getY();
			
			// Clamps the marker between the centre of the first column and the centre of the last.
			// Example: with plotLeft 100, stepX 20 and 31 entries, x stays within 110 to 710.
			if (mTouchX < this.plotLeft + this.stepX / 2) {
				this.mTouchX = this.plotLeft + this.stepX / 2;
			}
				
			if (mTouchX > this.plotLeft + (mmrcDatas.length - 1) * this.stepX+ this.stepX / 2) {
				this.mTouchX = this.plotLeft + (mmrcDatas.length - 1) * this.stepX+ this.stepX / 2;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			this.mTouchX = event.getX();
			float y = event.getY();
			// If the first move is more vertical than horizontal, the touch is cleared and false
			// is returned, so the gesture is not handled here. Once dragging has started, the
			// direction is no longer checked.
			if (!dragging && Math.abs(downY - y) > Math.abs(downX - mTouchX)) {
				resetTouch();
				ret = false;
			}else{
				if (mTouchX < this.plotLeft + this.stepX / 2) {
					this.mTouchX = this.plotLeft + this.stepX / 2;
				}
				if (mTouchX > this.plotLeft + (mmrcDatas.length - 1) * this.stepX+ this.stepX / 2) {
					this.mTouchX = this.plotLeft + (mmrcDatas.length - 1) * this.stepX+ this.stepX / 2;
				}
				dragging = true;
				invalidate();
			}
			break;
		// ACTION_UP falls through to default, so the marker is cleared there as well and the
		// superclass handles the event.
		case MotionEvent.ACTION_UP:
			resetTouch();
		default:
			resetTouch();
			ret = super.onTouchEvent(event);
 			break;
 		
		}
		return ret;

	}

	/**
	 * Clearing mTouchX and dragging hides the marker on the repaint that invalidate requests.
	 */
	private void resetTouch() {
		this.mTouchX = 0;
		dragging = false;
		invalidate();
		downX = 0;
		downY = 0;
	}

}
