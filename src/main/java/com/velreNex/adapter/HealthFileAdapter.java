/*
 * Builds one text block per health file entry, one line for each kind of record present, and shows
 * it under the entry's time.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.HealthFileModel.HealthFileData.HealthFileItem;

/**
 * 健康档案列表：每项显示时间和当天记录的症状、峰流速、肺功能、就诊、发作和用药
 */
public class HealthFileAdapter extends BaseListAdapter<HealthFileItem, HealthFileAdapter.ViewHolder> {

    public HealthFileAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = inflater.inflate(R.layout.item_health_file, null);
        holder.timeText = (TextView) view.findViewById(R.id.tv_time);
        holder.contentText = (TextView) view.findViewById(R.id.tv_content);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, HealthFileItem item, ViewHolder holder) {
        StringBuilder sb = new StringBuilder();
        if (item.symptom != null) {
            sb.append("症状：").append(item.symptom).append('\n');
        }
        // Either reading is enough for the line, and a missing one shows as "-"; e.g. morning 350
        // with no night gives "峰流速：早 350 晚 -". pef, asthmaTest and treatment are dereferenced
        // directly, so they must not be null.
        if (item.pef.morning != null || item.pef.night != null) {
            sb.append("峰流速：早 ").append(item.pef.morning != null ? item.pef.morning : "-")
                    .append(" 晚 ").append(item.pef.night != null ? item.pef.night : "-").append('\n');
        }
        // Only FEV1 decides whether the line appears; FVC is appended as it is.
        if (item.asthmaTest.fev1 != null) {
            sb.append("FEV1：").append(item.asthmaTest.fev1).append(" FVC：").append(item.asthmaTest.fvc).append('\n');
        }
        if (item.treatment.diagnosis != null) {
            sb.append("就诊：").append(item.treatment.hospital).append(' ').append(item.treatment.diagnosis).append('\n');
        }
        // attackRecords and medicines must be non-null lists; only the number of attacks is shown.
        if (!item.attackRecords.isEmpty()) {
            sb.append("发作：").append(item.attackRecords.size()).append("次\n");
        }
        if (!item.medicines.isEmpty()) {
            sb.append("用药：").append(android.text.TextUtils.join("、", item.medicines));
        }
        holder.timeText.setText(item.time);
        // Trimming drops the trailing newline left when the last line written is not the medicine
        // line.
        holder.contentText.setText(sb.toString().trim());
    }

    static class ViewHolder {
        TextView timeText;
        TextView contentText;
    }
}
