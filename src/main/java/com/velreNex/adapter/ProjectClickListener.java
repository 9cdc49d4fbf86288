/*
 * Opens a project's detail screen from the task list, passing the project at the row position as a
 * Serializable extra. When the session has no user, it opens the login prompt screen instead.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.ProjectDetailsActivity;
import com.velreNex.activity.UnLoginActivity;
import com.velreNex.auth.UserSession;

import java.io.Serializable;

class ProjectClickListener implements View.OnClickListener {

    private final MyTaskListViewAdapter adapter;

    private final int                   position;

    ProjectClickListener(final MyTaskListViewAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent();
        String iuserid = UserSession.getUserId();
        // Only an exactly empty id counts as logged out; a null id goes on to the detail screen.
        if ("".equals(iuserid)) {
            intent.setClass(adapter.context, UnLoginActivity.class);
            adapter.context.startActivity(intent);
        } else {
            intent.setClass(adapter.context, ProjectDetailsActivity.class);
            intent.putExtra("project", (Serializable) adapter.projectList.get(position));
            adapter.context.startActivity(intent);
        }
    }
}
