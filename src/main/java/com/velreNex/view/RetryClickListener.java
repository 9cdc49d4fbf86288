/*
 * Forwards retry clicks to LoadFailView's current retryListener, read at click time; when none is
 * set, the click is ignored.
 */
package com.velreNex.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final LoadFailView failView;

	RetryClickListener(final LoadFailView failView) {
		this.failView = failView;
	}

	@Override
	public void onClick(View v) {
		if (failView.retryListener != null)
			failView.retryListener.onRetry();
	}
}
