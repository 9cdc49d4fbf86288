/*
 * Delete button handler for a circle item. A click shows a cancelable confirm dialog, and
 * DeleteConfirmCallback, which holds this listener, sends the delete using the stored item and
 * position.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.dao.CircleFound;
import com.velreNex.util.DialogUtils;

/**
 * 圈子内容删除按钮
 */
class CircleFoundDeleteClickListener implements View.OnClickListener {
    final CircleFoundAdapter adapter;

    final CircleFound found;
    final int position;

    CircleFoundDeleteClickListener(CircleFoundAdapter adapter, CircleFound found, int position) {
        this.adapter = adapter;
        this.found = found;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showCancelableDialog(adapter.context, "提示信息", "确定要删除吗？", new DeleteConfirmCallback(this));
    }
}
