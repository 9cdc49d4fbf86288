/*
 * Shows a cancelable "确定要删除吗？" dialog for a post in MyPublishedNewAdapter. The delete request is
 * sent only from MyPublishedNewDeleteCallback.onConfirm, which reads the adapter, post and
 * position from this listener.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.dao.MyPublished;
import com.velreNex.util.DialogUtils;

class MyPublishedNewDeleteClickListener implements View.OnClickListener {
    final MyPublishedNewAdapter adapter;
    final MyPublished published;
    final int position;

    MyPublishedNewDeleteClickListener(MyPublishedNewAdapter adapter, MyPublished published, int position) {
        this.adapter = adapter;
        this.published = published;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showCancelableDialog(adapter.context, "提示信息", "确定要删除吗？", new MyPublishedNewDeleteCallback(this));
    }
}
