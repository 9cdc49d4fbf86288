/*
 * Opens a cancelable confirmation dialog for one circle row; the DeleteCallback passed to it reads
 * this listener's adapter, item and position to send the delete request on confirm.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.dao.CircleFound;
import com.velreNex.util.DialogUtils;

/**
 * 删除
 *
 */
class DeleteClickListener implements View.OnClickListener {
	final MainCircleAdapter adapter;
	final CircleFound found;
	final int position;

	DeleteClickListener(MainCircleAdapter mainCircleAdapter, CircleFound circleFound, int i) {
		adapter = mainCircleAdapter;
		found = circleFound;
		position = i;
	}

	@Override
	public void onClick(View view) {
		DialogUtils.showCancelableDialog(adapter.context, "提示信息", "确定要删除吗？", new DeleteCallback(this));
	}
}
