/*
 * Starts the screen that fits a tapped task. The task and start date are put on the intent first,
 * so even the login prompt shown without a user id receives them. With a user, the task's app type
 * picks the activity and its extra keys, and startTask 1 is added before launch.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.BorgActivity;
import com.velreNex.activity.CatTestActivity;
import com.velreNex.activity.MMRCActivity;
import com.velreNex.activity.MyTaskActivity;
import com.velreNex.activity.TaskVideoActivity;
import com.velreNex.activity.UnLoginActivity;
import com.velreNex.activity.WebTestActivity;
import com.velreNex.auth.UserSession;
import com.velreNex.util.AppUtils.StringUtil;

import java.io.Serializable;

class TaskClickListener implements View.OnClickListener {

    private final int    position;

    private final MyTaskListViewAdapter.TaskViewHolder holder;

    TaskClickListener(final MyTaskListViewAdapter.TaskViewHolder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent();
        intent.putExtra("startDate", holder.adapter.startDate);
        intent.putExtra("task", (Serializable) holder.adapter.taskList.get(position));
        String iuserid = UserSession.getUserId();
        if (StringUtil.isEmpty(iuserid)) {
            intent.setClass(holder.adapter.context, UnLoginActivity.class);
            holder.adapter.context.startActivity(intent);
        } else {
            Class<?> activityClass = null;
            // Mapping: 0 goes to the web test; 3 goes to the video screen and 4 to the task
            // screen, both with taskId; 5 goes to the CAT test with taskdetailid; 6 goes to MMRC
            // with test type 0; 7 goes to the CAT test with test type 1; 8 goes to Borg with
            // borgEnter 1. Any other type leaves activityClass null, and nothing starts.
            switch (holder.adapter.taskList.get(position).getApptype()) {
            case 0:
                activityClass = WebTestActivity.class;
                break;
            case 3:
                intent.putExtra("taskId", holder.adapter.taskList.get(position).getTaskdetailid());
                activityClass = TaskVideoActivity.class;
                break;
            case 4:
                intent.putExtra("taskId", holder.adapter.taskList.get(position).getTaskdetailid());
                activityClass = MyTaskActivity.class;
                break;
            case 5:
                intent.putExtra("taskdetailid", holder.adapter.taskList.get(position).getTaskdetailid());
                activityClass = CatTestActivity.class;
                break;
            // Test type 0 goes to the MMRC screen, while case 7 sends type 1 to the CAT screen, so
            // the same extra key serves both activities.
            case 6:
                intent.putExtra(CatTestActivity.EXTRA_TEST_TYPE, 0);
                intent.putExtra("taskdetailid", holder.adapter.taskList.get(position).getTaskdetailid());
                activityClass = MMRCActivity.class;
                break;
            case 7:
                intent.putExtra("taskdetailid", holder.adapter.taskList.get(position).getTaskdetailid());
                intent.putExtra(CatTestActivity.EXTRA_TEST_TYPE, 1);
                activityClass = CatTestActivity.class;
                break;
            case 8:
                intent.putExtra("taskdetailid", holder.adapter.taskList.get(position).getTaskdetailid());
                intent.putExtra("borgEnter", 1);
                activityClass = BorgActivity.class;
            }
            // Reached only for the listed types; the intent here still carries the task and
            // startDate extras as well.
            if (intent != null && activityClass != null) {
                intent.putExtra("startTask", 1);
                intent.setClass(holder.adapter.context, activityClass);
                holder.adapter.context.startActivity(intent);
            }
        }

    }
}
