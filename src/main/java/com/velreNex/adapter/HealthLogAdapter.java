/*
 * Shows one row per day: the date, then each sport record's name and length on its own line.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.CopdHealthLogModel;
import com.velreNex.mode.SportRecord;

/**
 * 健康日志列表：每天一项，列出当天的运动记录（名称和时长）
 */
public class HealthLogAdapter extends BaseListAdapter<CopdHealthLogModel.HealthLog, HealthLogAdapter.ViewHolder> {

    /** 日志类型：CopdHealthLogDetailFragment 的 "type" 参数 */
    final String type;

    public HealthLogAdapter(Context context, String type) {
        super(context);
        this.type = type;
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Reuses the health file row layout, taking its time view for the date and its content
        // view for the records.
        View view = inflater.inflate(R.layout.item_health_file, null);
        holder.dateText = (TextView) view.findViewById(R.id.tv_time);
        holder.recordText = (TextView) view.findViewById(R.id.tv_content);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, CopdHealthLogModel.HealthLog item, ViewHolder holder) {
        StringBuilder sb = new StringBuilder();
        // sportRecords must not be null; an empty list leaves the record text blank.
        for (SportRecord record : item.sportRecords) {
            sb.append(record.getSportname()).append(' ').append(record.getRecordlength()).append('\n');
        }
        holder.dateText.setText(item.date);
        // Trim removes the newline after the last record.
        holder.recordText.setText(sb.toString().trim());
    }

    static class ViewHolder {
        TextView dateText;
        TextView recordText;
    }
}
