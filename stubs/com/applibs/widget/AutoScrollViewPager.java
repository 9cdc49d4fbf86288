// Stand-in for the in-house applibs library: ViewPager that moves to the next page every interval.
package com.applibs.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {
	private long interval = 1500;
	private CustomDurationScroller scroller;

	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
			}
			postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/** Scales how long a page change takes; 1 keeps the pager's own duration. */
	public void setSwipeScrollDurationFactor(double factor) {
		try {
			if (scroller == null) {
				Field field = ViewPager.class.getDeclaredField("mScroller");
				field.setAccessible(true);
				scroller = new CustomDurationScroller(getContext(), new DecelerateInterpolator());
				field.set(this, scroller);
			}
			scroller.setScrollDurationFactor(factor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startAutoScroll() {
		removeCallbacks(nextPage);
		postDelayed(nextPage, interval);
	}

	public void stopAutoScroll() {
		removeCallbacks(nextPage);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}
