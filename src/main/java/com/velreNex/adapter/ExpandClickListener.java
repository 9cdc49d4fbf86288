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

	ExpandClickListener(MainCircleAdapter mainCircleAdapter, MainCircleAdapter.CircleViewHolder circleViewHolder) {

		adapter = mainCircleAdapter;
		holder = circleViewHolder;
	}

	@Override
	public void onClick(View view) {

		// The state is read from this row's own label, so each row keeps its own state rather than
		// sharing one.
		if ("收起".contentEquals(((TextView) view).getText())) {
			holder.contentView.setMaxLines(6);
			// The listener must be attached to a TextView or this cast throws.
			TextView textView = (TextView) view;
			textView.setText("全文");
		} else {
			// The expanded text has no line limit.
			holder.contentView.setMaxLines(Integer.MAX_VALUE);
			TextView textView = (TextView) view;
			textView.setText("收起");
		}
	}
}
