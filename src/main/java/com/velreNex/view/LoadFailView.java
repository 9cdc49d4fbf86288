/*
 * Builds a load-failure panel that starts hidden and can be attached to a given container; callers
 * show or hide it with setLoadFailVisible. The retry button forwards clicks through
 * RetryClickListener to the OnRetryListener given at construction or later through
 * setRetryListener.
 */
package com.velreNex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;

public class LoadFailView {

	private Context context;
	private View view;
	private TextView tipText;
	OnRetryListener retryListener;
	/**
	 * @return the retryListener
	 */
	public OnRetryListener getRetryListener() {
		return retryListener;
	}

	/**
	 * @param retryListener
	 *            the retryListener to set
	 */
	public void setRetryListener(OnRetryListener retryListener) {
		this.retryListener = retryListener;
	}

	public LoadFailView(Context context, ViewGroup layout) {
		this.context = context;
		initView(layout);
	}

	public LoadFailView(Context context, ViewGroup layout,
			OnRetryListener listener) {
		this.context = context;
		this.retryListener = listener;
		initView(layout);
	}

	private void initView(ViewGroup layout) {
		// Inflated with no parent, so the layout parameters of the XML root are dropped and
		// addView applies the container's defaults.
		view = LayoutInflater.from(context).inflate(R.layout.layout_fail_load,
				null);
		tipText = (TextView) view.findViewById(R.id.tv_tixing_content);
		view.findViewById(R.id.tv_click_again).setOnClickListener(
				new RetryClickListener(this));
		setLoadFailVisible(false);
		// With a null container the panel is built but is not attached to any view hierarchy.
		if (layout != null) {
			layout.addView(view);
		}
	}

	/**
	 * set load fail view visible
	 */
	public void setLoadFailVisible(boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public interface OnRetryListener {
		public void onRetry();
	}

}
