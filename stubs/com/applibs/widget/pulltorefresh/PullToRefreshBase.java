// Stand-in for the in-house applibs pull-to-refresh widget: a vertical LinearLayout around the
// refreshable view (list, grid or scroll view) with a label at each end. Pulling past the top
// (or bottom) and releasing, or setRefreshing(), starts a refresh and calls the listener;
// onRefreshComplete() ends it.
package com.applibs.widget.pulltorefresh;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Texts shown in the end labels. */
	public class LoadingLayoutProxy {
		public void setPullLabel(CharSequence label) {
			pullLabel = label;
		}

		public void setReleaseLabel(CharSequence label) {
			releaseLabel = label;
		}

		public void setRefreshingLabel(CharSequence label) {
			refreshingLabel = label;
		}

		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdatedLabel = label;
		}
	}

	private final T refreshableView;
	private final TextView headerLabel;
	private final TextView footerLabel;
	private final float pullDistance;
	private final int touchSlop;
	private final LoadingLayoutProxy loadingLayoutProxy = new LoadingLayoutProxy();
	private Mode mode = Mode.PULL_FROM_START;
	private Mode currentMode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean pendingRefresh;
	private boolean refreshing;
	private boolean notifying;
	private float downY;
	CharSequence pullLabel = "下拉刷新";
	CharSequence releaseLabel = "松开刷新";
	CharSequence refreshingLabel = "正在加载...";
	CharSequence lastUpdatedLabel;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pullDistance = 60 * getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(NO_ID);
		headerLabel = newLabel();
		footerLabel = newLabel();
		addHeader((View) headerLabel.getParent());
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView((View) footerLabel.getParent(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Puts the top label holder in place; a list puts it in as its first row. */
	protected void addHeader(View holder) {
		addView(holder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** True when the refreshable view is scrolled to its start (direction -1) or end (1). */
	private boolean isAtEnd(int direction) {
		return !refreshableView.canScrollVertically(direction);
	}

	private TextView newLabel() {
		TextView label = new TextView(getContext());
		label.setGravity(Gravity.CENTER);
		int pad = (int) (pullDistance / 4);
		label.setPadding(pad, pad, pad, pad);
		label.setVisibility(GONE);
		// The holder keeps its row when the label is gone, but with no height.
		FrameLayout holder = new FrameLayout(getContext());
		holder.addView(label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return label;
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	/** The end the current (or last) refresh came from. */
	public Mode getCurrentMode() {
		return currentMode;
	}

	public LoadingLayoutProxy getLoadingLayoutProxy() {
		return loadingLayoutProxy;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
		// a refresh asked for before the listener was set reaches it now, as once the header has scrolled in
		if (pendingRefresh) {
			pendingRefresh = false;
			startRefresh(currentMode);
		}
	}

	public void setOnRefreshListener(final OnRefreshListener<T> listener) {
		setOnRefreshListener(new OnRefreshListener2<T>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
				listener.onRefresh(refreshView);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
				listener.onRefresh(refreshView);
			}
		});
	}

	/** Shows (true) or hides (false) the refreshing label at the start, without calling the listener. */
	public void setRefreshing(boolean refreshing) {
		if (refreshing) {
			showRefreshing(Mode.PULL_FROM_START);
		} else {
			onRefreshComplete();
		}
	}

	/** Starts a pull-down refresh: shows the refreshing label and calls the listener. */
	public void setRefreshing() {
		startRefresh(Mode.PULL_FROM_START);
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerLabel.setVisibility(GONE);
		footerLabel.setVisibility(GONE);
	}

	/** Ends the refresh; a successful one becomes the last-updated time. */
	public void onRefreshComplete(boolean success) {
		if (success) {
			lastUpdatedLabel = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
		}
		onRefreshComplete();
	}

	private void showRefreshing(Mode end) {
		refreshing = true;
		currentMode = end;
		showLabel(end, refreshingLabel);
	}

	private void startRefresh(Mode end) {
		showRefreshing(end);
		pendingRefresh = listener == null;
		// A listener that asks for a refresh itself is not called again.
		if (listener != null && !notifying) {
			notifying = true;
			try {
				if (end == Mode.PULL_FROM_START) {
					listener.onPullDownToRefresh(this);
				} else {
					listener.onPullUpToRefresh(this);
				}
			} finally {
				notifying = false;
			}
		}
	}

	private void showLabel(Mode end, CharSequence text) {
		TextView label = end == Mode.PULL_FROM_START ? headerLabel : footerLabel;
		label.setText(end == Mode.PULL_FROM_START && lastUpdatedLabel != null ? text + "\n" + lastUpdatedLabel : text);
		label.setVisibility(VISIBLE);
	}

	private boolean allows(Mode end) {
		return mode == end || mode == Mode.BOTH;
	}

	/** Pull direction for a drag of dy pixels, or null if no pull is possible. */
	private Mode pullEnd(float dy) {
		if (dy > 0 && allows(Mode.PULL_FROM_START) && isAtEnd(-1)) {
			return Mode.PULL_FROM_START;
		}
		if (dy < 0 && allows(Mode.PULL_FROM_END) && isAtEnd(1)) {
			return Mode.PULL_FROM_END;
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
			float dy = ev.getY() - downY;
			return Math.abs(dy) > touchSlop && pullEnd(dy) != null;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		Mode end = refreshing ? null : pullEnd(dy);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				return true;
			case MotionEvent.ACTION_MOVE:
				if (end != null) {
					showLabel(end, Math.abs(dy) > pullDistance ? releaseLabel : pullLabel);
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (end != null && Math.abs(dy) > pullDistance) {
					startRefresh(end);
					return true;
				}
				// fall through: a short pull springs back
			case MotionEvent.ACTION_CANCEL:
				if (!refreshing) {
					onRefreshComplete();
				}
				return true;
		}
		return false;
	}
}
