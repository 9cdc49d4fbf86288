/*
 * Shows each disease with a check box whose state is read from the item on every bind.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.Disease;

/**
 * 疾病名称多选列表
 */
public class ChooseDiseaseAdapter extends BaseListAdapter<Disease, ChooseDiseaseAdapter.ViewHolder> {

    public ChooseDiseaseAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = inflater.inflate(R.layout.item_choose_disease, null);
        holder.nameText = (TextView) view.findViewById(R.id.tv_diseaseName);
        // The check box keeps its layout id name; PossibleReasonAdapter uses the same layout and
        // ids.
        holder.checkBox = (CheckBox) view.findViewById(R.id.iv_localpartition);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, Disease item, ViewHolder holder) {
        holder.nameText.setText(item.getDiseasestring());
        // Setting the tick from the item on each bind means the model holds the choice, and a
        // recycled row never keeps the previous item's tick.
        holder.checkBox.setChecked(item.isChecked());
    }

    static class ViewHolder {
        TextView nameText;
        CheckBox checkBox;
    }
}
