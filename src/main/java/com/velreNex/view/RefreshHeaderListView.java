/*
 * Pull-to-refresh list view that only supplies the two-argument constructor used when inflating
 * from layout XML.
 */
package com.velreNex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.applibs.widget.pulltorefresh.PullToRefreshListView;

/**
 * 带下拉刷新头的列表
 */
public class RefreshHeaderListView extends PullToRefreshListView {

	public RefreshHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
