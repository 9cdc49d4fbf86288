package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;

import java.util.Map;

/**
 * 我的用药列表：每项为服务器返回的一种药，显示药名和其余各项
 */
public class MyTakeMedicineAdapter extends BaseListAdapter<Map<String, Object>, MyTakeMedicineAdapter.ViewHolder> {

    public MyTakeMedicineAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = inflater.inflate(R.layout.item_health_file, null);
        holder.nameText = (TextView) view.findViewById(R.id.tv_time);
        holder.detailText = (TextView) view.findViewById(R.id.tv_content);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, Map<String, Object> item, ViewHolder holder) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : item.entrySet()) {
            if (!"medicinename".equals(entry.getKey())) {
                sb.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
        }
        holder.nameText.setText(String.valueOf(item.get("medicinename")));
        holder.detailText.setText(sb.toString().trim());
    }

    static class ViewHolder {
        TextView nameText;
        TextView detailText;
    }
}
