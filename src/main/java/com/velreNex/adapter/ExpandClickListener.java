package com.velreNex.adapter;

import android.view.View;
import android.widget.TextView;

/*
 * 收起，全文
 */
class ExpandClickListener implements View.OnClickListener {

	/**
	 * Collapse or expand the post text ("收起" / "全文").
	 */
	final MainCircleAdapter adapter;
	final MainCircleAdapter.CircleViewHolder holder;

	ExpandClickListener(MainCircleAdapter mainCircleAdapter, MainCircleAdapter.CircleViewHolder circleviewholder) {

		adapter = mainCircleAdapter;
		holder = circleviewholder;
	}

	@Override
	public void onClick(View view) {

		// The expanded flag lives on the adapter, so all rows share one state rather than one per
		// holder.
		if (adapter.expanded) {
			holder.contentView.setMaxLines(6);
			// The listener must be attached to a TextView or this cast throws.
			TextView textview = (TextView) view;
			textview.setText("全文");
			adapter.expanded = false;
		} else {
			// This value serves only as a large line limit so the full text fits.
			int i = adapter.context.getWallpaperDesiredMinimumHeight();
			holder.contentView.setMaxLines(i);
			TextView textview = (TextView) view;
			textview.setText("收起");
			adapter.expanded = true;
		}
	}
}
