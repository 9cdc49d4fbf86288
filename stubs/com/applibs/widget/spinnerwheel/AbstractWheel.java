// Stand-in for the in-house applibs spinner wheel: shows the visible items around the current one
// (the current one in the middle); a drag of one item's size moves to the neighbouring item, a
// tap on an item selects it.
package com.applibs.widget.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.applibs.widget.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends LinearLayout {
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private ArrayWheelAdapter<?> viewAdapter;
	private int visibleItems = 5;
	private int currentItem;
	private float downPos;
	private boolean dragged;

	public AbstractWheel(Context context, AttributeSet attrs, int orientation) {
		super(context, attrs);
		setOrientation(orientation);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		this.viewAdapter = viewAdapter;
		currentItem = 0;
		rebuild();
	}

	public void setVisibleItems(int visibleItems) {
		this.visibleItems = Math.max(1, visibleItems);
		rebuild();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		rebuild();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
	}

	/** Lays out the visible items, keeping empty slots where the list runs out. */
	private void rebuild() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int half = visibleItems / 2;
		for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
			View item = i >= 0 && i < viewAdapter.getItemsCount() ? viewAdapter.getItem(i, this) : new View(getContext());
			item.setAlpha(i == currentItem ? 1f : 0.4f);
			LayoutParams lp = getOrientation() == VERTICAL ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
					: new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
			addView(item, lp);
		}
	}

	private float pos(MotionEvent ev) {
		return getOrientation() == VERTICAL ? ev.getY() : ev.getX();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float itemSize = (getOrientation() == VERTICAL ? getHeight() : getWidth()) / (float) visibleItems;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downPos = pos(ev);
				dragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float moved = pos(ev) - downPos;
				if (itemSize > 0 && Math.abs(moved) >= itemSize) {
					// Dragging towards the end brings earlier items into the middle.
					setCurrentItem(currentItem - (int) (moved / itemSize));
					downPos = pos(ev);
					dragged = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (!dragged && itemSize > 0) {
					setCurrentItem(currentItem - visibleItems / 2 + (int) (pos(ev) / itemSize));
				}
				break;
		}
		return true;
	}
}
