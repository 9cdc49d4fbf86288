/*
 * Shows each medicine map with its name, dosage and reminder time.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;

import java.util.Map;

/**
 * 我的用药列表：每项为服务器返回的一种药，显示药名、剂量和提醒时间
 */
public class MyTakeMedicineAdapter extends BaseListAdapter<Map<String, Object>, MyTakeMedicineAdapter.ViewHolder> {

    public MyTakeMedicineAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = inflater.inflate(R.layout.item_take_medicine, null);
        holder.nameText = (TextView) view.findViewById(R.id.tv_medicine_name);
        holder.dosageText = (TextView) view.findViewById(R.id.tv_dosage);
        holder.timeText = (TextView) view.findViewById(R.id.tv_noti_time);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, Map<String, Object> item, ViewHolder holder) {
        // The name goes through String.valueOf, so any value type works and a missing one reads
        // "null".
        holder.nameText.setText(String.valueOf(item.get("medicinename")));
        // Dosage and time are cast instead: each must be a CharSequence or null, or binding throws
        // ClassCastException; null shows as empty.
        holder.dosageText.setText((CharSequence) item.get("dosage"));
        holder.timeText.setText((CharSequence) item.get("notiTime"));
    }

    static class ViewHolder {
        TextView nameText;
        TextView dosageText;
        TextView timeText;
    }
}
