/*
 * Shows each drug record map as a time line and a medicine line, reading values by key.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;

import java.util.Map;

/**
 * 用药记录列表，每项为服务器返回的记录（medicinename、actualtime、actualdosage）
 */
public class DrugRecordAdapter extends BaseListAdapter<Map<String, Object>, DrugRecordAdapter.ViewHolder> {

    public DrugRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = inflater.inflate(R.layout.frg_record_disease_use_medicine_item, null);
        holder.timeText = (TextView) view.findViewById(R.id.time_tv);
        holder.medicineText = (TextView) view.findViewById(R.id.medicine_tv);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, Map<String, Object> item, ViewHolder holder) {
        // String.valueOf turns a missing key into the text "null" rather than throwing.
        holder.timeText.setText(String.valueOf(item.get("actualtime")));
        // Concatenation also prints missing values as "null"; e.g. medicinename A with
        // actualdosage 2 shows "A 2".
        holder.medicineText.setText(item.get("medicinename") + " " + item.get("actualdosage"));
    }

    static class ViewHolder {
        TextView timeText;
        TextView medicineText;
    }
}
