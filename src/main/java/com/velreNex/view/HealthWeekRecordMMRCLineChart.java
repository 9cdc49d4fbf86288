package com.velreNex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velreNex.util.AppUtils.StringUtil;

/**
 * 周折线图：横坐标每一项都显示（已带"日"），触摸时日期前显示月份；评估图表的横坐标是月份；异常的点标红。
 * 折线、格子和纵坐标由月图表绘制，横坐标、异常点和触摸标签在其上绘制，位置按月图表的布局计算。
 */
public class HealthWeekRecordMMRCLineChart extends HealthMonthRecordMMRCLineChart {
	/** 横坐标内容 */
	private String[] days = {};
	/** 月份, 触摸时显示在日期前 */
	private int[] months;
	/** 异常, 不为0的点标红 */
	private double[] aberrant;
	/** true为评估图表, 横坐标是月份 */
	private boolean assessment;

	private String[] values = {};
	private String[] yLabels = {};
	private String morningLabel = "";
	private int textSize;
	private int radius;
	private double totalCount = 4;
	private double baseCount = 0;
	private boolean showMmrc;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float touchX;
	private boolean dragging;
	private float downX, downY;

	public HealthWeekRecordMMRCLineChart(Context context) {
		super(context);
		// Charts are drawn before their data arrives.
		setMmrcDatas(values);
	}

	public HealthWeekRecordMMRCLineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMmrcDatas(values);
	}

	/**
	 * 设置周图表横坐标内容(已带"日"), 每个都显示
	 */
	public void setDate_week(String[] days) {
		this.days = days;
		// The month chart labels only every third day and adds "日" on touch: it gets blank days.
		super.setDays(new String[days.length]);
	}

	public void setMonths(int[] months) {
		this.months = months;
	}

	public void setAberrant(double[] aberrant) {
		this.aberrant = aberrant;
	}

	public void setAssessment(boolean assessment) {
		this.assessment = assessment;
	}

	@Override
	public void setMmrcDatas(String[] mmrcDatas) {
		this.values = mmrcDatas;
		super.setMmrcDatas(mmrcDatas);
	}

	@Override
	public void setData(String[] yLabels) {
		this.yLabels = yLabels;
		super.setData(yLabels);
	}

	@Override
	public void setLable_morning(String lable_morning) {
		morningLabel = lable_morning;
		super.setLable_morning(lable_morning);
	}

	@Override
	public void setTextSize(int textSize) {
		this.textSize = textSize;
		super.setTextSize(textSize);
	}

	@Override
	public void setRad(int radius) {
		this.radius = radius;
		super.setRad(radius);
	}

	@Override
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
		super.setTotalCount(totalCount);
	}

	@Override
	public void setBaseCount(int baseCount) {
		this.baseCount = baseCount;
		super.setBaseCount(baseCount);
	}

	@Override
	public void setIsShowMMRC(boolean showMmrc) {
		this.showMmrc = showMmrc;
		super.setIsShowMMRC(showMmrc);
	}

	/** 触摸时显示的日期 */
	private String dayTitle(int i) {
		if (assessment) {
			return days[i] + "月";
		}
		return (months != null && i < months.length ? months[i] + "月" : "") + days[i];
	}

	/** 触摸时显示的数值 */
	private String valueText(String value) {
		if (showMmrc && StringUtil.isNumeric(value)) {
			int s = Integer.parseInt(value);
			return s < yLabels.length ? yLabels[yLabels.length - s - 1] : "";
		}
		return value;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (days.length == 0 || yLabels.length == 0) {
			return;
		}
		// The month chart's layout: plot from x 100 to the right edge, two label lines above,
		// two and a half below.
		paint.setTextSize(textSize);
		paint.setStyle(Paint.Style.FILL);
		String label = yLabels[0];
		for (int i = 1; i < yLabels.length - 1; i++) {
			if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(yLabels[i]) && label.length() < yLabels[i].length()) {
				label = yLabels[i];
			}
		}
		Rect bounds = new Rect();
		paint.getTextBounds(label, 0, label.length(), bounds);
		int labelHeight = bounds.height();
		int plotLeft = 100;
		int plotTop = (labelHeight + padding) * 2;
		int plotBottom = getHeight() - labelHeight * 2 - labelHeight / 2;
		float stepX = (getWidth() - plotLeft) / days.length;

		paint.setColor(Color.BLACK);
		for (int i = 0; i < days.length; i++) {
			if (!TextUtils.isEmpty(days[i])) {
				paint.getTextBounds(days[i], 0, days[i].length(), bounds);
				canvas.drawText(days[i], plotLeft + i * stepX + stepX / 2 - bounds.width() / 2,
						plotBottom + labelHeight * 2 + labelHeight / 3, paint);
			}
		}

		paint.setColor(Color.RED);
		for (int i = 0; aberrant != null && i < aberrant.length && i < values.length; i++) {
			if (aberrant[i] != 0 && StringUtil.isNumeric(values[i])) {
				float ratio = (float) ((Float.parseFloat(values[i]) - baseCount) / totalCount);
				if (ratio >= 0) {
					canvas.drawCircle(plotLeft + i * stepX + stepX / 2, (1.0f - ratio) * (plotBottom - plotTop) + plotTop,
							radius, paint);
				}
			}
		}

		if (dragging && touchX != 0) {
			paint.setColor(Color.BLACK);
			canvas.drawLine(touchX, plotBottom, touchX, 0, paint);
			int i = Math.min(values.length, days.length) - 1;
			while (i > 0 && touchX < plotLeft + stepX * i) {
				i--;
			}
			if (i >= 0) {
				paint.getTextBounds(morningLabel + "999999", 0, (morningLabel + "999999").length(), bounds);
				// Points in the left half draw text to the right of the line, the others to its left.
				float x = i < values.length / 2 ? touchX : touchX - bounds.width();
				canvas.drawText(dayTitle(i), x, labelHeight, paint);
				canvas.drawText(morningLabel + valueText(values[i]), x, labelHeight * 2 + bounds.height() + 5, paint);
			}
		}
	}

	/** 触摸标签由本图表绘制，月图表的不出现 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		getParent().requestDisallowInterceptTouchEvent(true);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = touchX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			touchX = event.getX();
			// A move more vertical than horizontal, before any drag, is left to the parent.
			if (!dragging && Math.abs(downY - event.getY()) > Math.abs(downX - touchX)) {
				touchX = 0;
				getParent().requestDisallowInterceptTouchEvent(false);
				invalidate();
				return false;
			}
			dragging = true;
			invalidate();
			return true;
		default:
			touchX = 0;
			dragging = false;
			invalidate();
			return super.onTouchEvent(event);
		}
	}
}
