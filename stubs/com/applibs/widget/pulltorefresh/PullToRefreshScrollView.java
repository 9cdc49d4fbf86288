// Stand-in for the in-house applibs pull-to-refresh widget: ScrollView variant. The content
// declared inside it in a layout goes into the ScrollView.
package com.applibs.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context, attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// The first three children are the top label, the ScrollView and the bottom label.
		if (getChildCount() < 3) {
			super.addView(child, index, params);
		} else {
			getRefreshableView().addView(child, params);
		}
	}
}
