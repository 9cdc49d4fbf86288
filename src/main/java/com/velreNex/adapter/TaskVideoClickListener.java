/*
 * Opens the detail screen for a tapped task video, handing the video object to it under the "item"
 * extra key.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.TaskVideoDeatilActivity;
import com.velreNex.dao.TaskVideo;

class TaskVideoClickListener implements View.OnClickListener {

    private final TaskVideoAdapter adapter;

    private final TaskVideo         video;

    TaskVideoClickListener(final TaskVideoAdapter taskVideoAdapter, final TaskVideo video2) {
        this.adapter = taskVideoAdapter;
        this.video = video2;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(adapter.context, TaskVideoDeatilActivity.class);
        intent.putExtra("item", video);
        adapter.context.startActivity(intent);
    }
}
