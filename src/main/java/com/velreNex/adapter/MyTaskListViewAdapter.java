/*
 * Presents two lists as one: all projects come first, then the day's tasks, with positions past
 * the projects mapped onto the task list. Each row reuses one layout for a title and content and
 * gets a click listener of the matching kind. The setters replace a list without telling the view,
 * so the caller refreshes it.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.MyProject;
import com.velreNex.dao.MyTask;
import com.velreNex.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页记录中的任务列表：先列出项目，再列出当天的任务明细
 */
public class MyTaskListViewAdapter extends BaseAdapter {

    Context context;
    /**
     * Both start empty so the counts work before either setter runs; a null passed to a setter
     * would make getCount throw.
     */
    List<MyProject> projectList = new ArrayList<MyProject>();
    List<MyTask> taskList = new ArrayList<MyTask>();
    /** 任务开始日期（当天） */
    String startDate = AppUtils.getCurrentDate();
    private final LayoutInflater inflater;

    public MyTaskListViewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setProjectTasks(List<MyProject> projects) {
        this.projectList = projects;
    }

    public void setTaskDetails(List<MyTask> tasks) {
        this.taskList = tasks;
    }

    @Override
    public int getCount() {
        return projectList.size() + taskList.size();
    }

    @Override
    public Object getItem(int position) {
        // E.g. with 2 projects and 3 tasks, position 3 maps to task index 1.
        return position < projectList.size() ? projectList.get(position) : taskList.get(position - projectList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder holder;
        // A new row builds its holder once and stores it as the tag; a recycled row reads it back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.frg_my_msg_item, null);
            holder = new TaskViewHolder();
            holder.adapter = this;
            holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
            holder.contentText = (TextView) convertView.findViewById(R.id.content_tv);
            convertView.setTag(holder);
        } else {
            holder = (TaskViewHolder) convertView.getTag();
        }
        if (position < projectList.size()) {
            MyProject project = projectList.get(position);
            holder.titleText.setText(project.getTaskname());
            holder.contentText.setText(project.getTaskdes());
            // Project listeners take the adapter and the list position, which equals the project
            // index.
            convertView.setOnClickListener(new ProjectClickListener(this, position));
        } else {
            int index = position - projectList.size();
            MyTask task = taskList.get(index);
            holder.titleText.setText(task.getTitle());
            // A web task's content is the page WebTestFragment loads, not words for the row.
            holder.contentText.setText(task.getApptype() == 0 ? "" : task.getContent());
            // Task listeners take the holder and the index within taskList, not the list position.
            convertView.setOnClickListener(new TaskClickListener(holder, index));
        }
        return convertView;
    }

    static class TaskViewHolder {
        MyTaskListViewAdapter adapter;
        TextView titleText;
        TextView contentText;
    }
}
