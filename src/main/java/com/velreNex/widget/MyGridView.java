/*
 * A grid that can report its full content height and that tracks scrolling. When haveScrollbar is
 * false, measuring lets the grid take as much height as its rows need, so an outer container does
 * the scrolling. The scroll callbacks keep the visible range and a scrolling flag. On reaching
 * idle, they pass that range, shifted down by one, to a GridScrollListener.
 */
package com.velreNex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.applibs.widget.NoScrollGridView;

public class MyGridView extends NoScrollGridView implements AbsListView.OnScrollListener {

	private boolean haveScrollbar = true;

	private int firstVisibleItem;
	private int lastVisibleItem;
	private GridScrollListener scrollListener;
	private boolean scrolling = false;

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHaveScrollbar(boolean haveScrollbar) {
		this.haveScrollbar = haveScrollbar;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (haveScrollbar == false) {
			// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's 30 size bits can hold;
			// AT_MOST lets the grid take only what its rows need.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setGridScrollListener(GridScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public boolean isScrolling() {
		return scrolling;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			scrolling = false;
			if (scrollListener != null) {
				// Both ends are reduced by one; e.g. first 3 and last 5 are passed as 2 and 4.
				scrollListener.onScrollIdle(firstVisibleItem - 1, lastVisibleItem - 1);
			}
		} else {
			scrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// Example: first 3 with 5 visible out of 6 total gives 8, which is clamped to 5 below.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		if (lastVisibleItem >= totalItemCount) {
			this.lastVisibleItem = totalItemCount - 1;
		}
	}

	public interface GridScrollListener {
		public void onScrollIdle(int firstVisibleItem, int lastVisibleItem);
	}
}
