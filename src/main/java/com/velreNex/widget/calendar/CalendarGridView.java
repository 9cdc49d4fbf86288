/*
 * A GridView preset to seven stretched columns with a transparent selector, so a tap shows no
 * highlight.
 */
package com.velreNex.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.GridView;

/**
 * 一个月的日历格子：7列，每列一天
 */
public class CalendarGridView extends GridView {

	public CalendarGridView(Context context) {
		super(context);
		setNumColumns(7);
		setGravity(Gravity.CENTER);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// The spacing is 1 pixel, not 1dp.
		setVerticalSpacing(1);
		setHorizontalSpacing(1);
		setSelector(new ColorDrawable(Color.TRANSPARENT));
	}
}
