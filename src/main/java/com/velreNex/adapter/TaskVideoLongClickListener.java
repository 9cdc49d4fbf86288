/*
 * Asks for confirmation before deleting a long-pressed task video; TaskVideoDeleteCallback sends
 * the request once the user confirms.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.dao.TaskVideo;
import com.velreNex.util.DialogUtils;

class TaskVideoLongClickListener implements View.OnLongClickListener {

    final TaskVideoAdapter adapter;

    final TaskVideo         video;

    TaskVideoLongClickListener(final TaskVideoAdapter taskVideoAdapter, final TaskVideo video) {
        this.adapter = taskVideoAdapter;
        this.video = video;
    }

    @Override
    public boolean onLongClick(final View v) {
        DialogUtils.showCancelableDialog(adapter.context, "提示信息", "确定要删除吗？",
            new TaskVideoDeleteCallback(this));
        // Returning true consumes the long press, so the row's normal click does not also fire.
        return true;
    }

}
