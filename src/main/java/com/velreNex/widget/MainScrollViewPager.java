/*
 * A LazyViewPager whose swiping is off until setCanScroll(true). While off, touch and intercept
 * calls return false without reaching the pager, so gestures pass on to other views. While on,
 * they go to the pager; any exception it throws is logged and the event is treated as unhandled.
 * Each constructor also swaps a field of the pager by reflection.
 */
package com.velreNex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;

import com.applibs.widget.CustomDurationScroller;
import com.applibs.widget.LazyViewPager;

import java.lang.reflect.Field;

/**
 * 可动态控制是否滑动的ViewPager
 */
public class MainScrollViewPager extends LazyViewPager {

	/**
	 * Defaults to false, so a new pager ignores swipes.
	 */
	private boolean canScroll = false;

	public MainScrollViewPager(Context context) {
		super(context);
		initScroller();
	}

	public MainScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	private void initScroller() {
		replaceScroller(this);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		if (canScroll) {
			try {
				result = super.onTouchEvent(ev);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		if (canScroll) {
			try {
				result = super.onInterceptTouchEvent(ev);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 用来替换LazyViewPager内部的Scroller
	 */
	public void replaceScroller(LazyViewPager vp) {
		try {
			Class<?> viewpager = LazyViewPager.class;
			Field scroller;
			// The field is looked up by the name q on LazyViewPager itself; if the lookup or
			// assignment fails, the exception is logged and the pager keeps its own value.
			scroller = viewpager.getDeclaredField("q");
			scroller.setAccessible(true);
			CustomDurationScroller customScroller = new CustomDurationScroller(vp.getContext(), new AccelerateInterpolator());
			// The duration factor is set to 0.0 before the scroller is put in place.
			customScroller.setScrollDurationFactor(0.0D);
			scroller.set(vp, customScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
