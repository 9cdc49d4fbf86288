// Stand-in for the in-house applibs pull-to-refresh widget: ListView variant. The top label is the
// list's first header row, so item positions run one ahead of the adapter.
package com.applibs.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	@Override
	protected void addHeader(View holder) {
		getRefreshableView().addHeaderView(holder, null, false);
	}
}
