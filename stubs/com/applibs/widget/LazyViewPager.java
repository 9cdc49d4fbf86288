// Stand-in for the in-house applibs library: a pager that creates only the current page (no
// neighbours are built ahead), switching pages at once through setCurrentItem.
package com.applibs.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LazyViewPager extends ViewGroup {
	private PagerAdapter adapter;
	private OnPageChangeListener listener;
	private int curItem;
	/** The page object shown and its position, or null before the first layout. */
	private Object curObject;
	private int curObjectPosition;

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(PagerAdapter adapter) {
		if (this.adapter != null && curObject != null) {
			this.adapter.startUpdate(this);
			this.adapter.destroyItem(this, curObjectPosition, curObject);
			this.adapter.finishUpdate(this);
		}
		this.adapter = adapter;
		curItem = 0;
		curObject = null;
		requestLayout();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	public int getCurrentItem() {
		return curItem;
	}

	/** Shows page item; listeners hear onPageSelected only when the page changes. */
	public void setCurrentItem(int item) {
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		if (item == curItem) {
			return;
		}
		curItem = item;
		if (curObject != null) {
			populate();
		} else {
			requestLayout();
		}
		if (listener != null) {
			listener.onPageSelected(item);
		}
	}

	private void populate() {
		if (adapter == null || adapter.getCount() <= 0 || (curObject != null && curObjectPosition == curItem)) {
			return;
		}
		adapter.startUpdate(this);
		if (curObject != null) {
			adapter.destroyItem(this, curObjectPosition, curObject);
		}
		curObject = adapter.instantiateItem(this, curItem);
		curObjectPosition = curItem;
		adapter.setPrimaryItem(this, curItem, curObject);
		adapter.finishUpdate(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Pages are built on the first measure, once the host (and its fragments) is set up.
		populate();
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
		}
	}
}
