/*
 * RelativeLayout that consumes clicks landing on its empty areas.
 */
package com.velreNex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 拦下点击的布局：点在其空白处的事件不再传到下层控件
 */
public class BreakRelativeLayout extends RelativeLayout {

	public BreakRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Setting a click listener makes the layout clickable, so touches on its empty areas stop
		// here.
		setOnClickListener(new BreakClickListener(this));
	}
}
