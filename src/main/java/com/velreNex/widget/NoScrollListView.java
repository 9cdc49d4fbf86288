/*
 * A ListView meant to sit inside another scrolling container. It turns off the vertical fading
 * edge and over-scroll effects, and it always measures to the full height of its items, so it
 * never needs to scroll itself.
 */
package com.velreNex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
        configure(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configure(context);
    }

    /**
     * 配置ListView
     */
    private void configure(Context context) {
    	setVerticalFadingEdgeEnabled(false);
    	setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec; AT_MOST lets the
        // list stop at the height its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
