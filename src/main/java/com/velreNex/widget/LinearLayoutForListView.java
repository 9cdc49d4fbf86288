/*
 * Adds every adapter item as a child of a vertical LinearLayout, with no scrolling or view reuse
 * of its own. All rows are therefore built and measured at once.
 */
package com.velreNex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * 用LinearLayout逐项显示适配器内容，可放在ScrollView中
 */
public class LinearLayoutForListView extends LinearLayout {
	private boolean issetHeight;

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * 为true时高度随内容展开
	 */
	public void setIssetHeight(boolean issetHeight) {
		this.issetHeight = issetHeight;
	}

	public void setAdapter(Adapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// convertView is always null, so every call to setAdapter builds new row views.
			addView(adapter.getView(i, null, this));
		}
		// Height is forced to wrap_content only when the flag is on and layout params already
		// exist.
		if (issetHeight && getLayoutParams() != null) {
			getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			requestLayout();
		}
	}
}
