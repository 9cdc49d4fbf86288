/*
 * Fills one row per advised drug with its name, a time, a count and a record button, choosing what
 * to show from whether the drug has been used. Clicks on the time, the count and the button go to
 * listener objects built on each bind from the adapter, the used flag and the row holder; the
 * button's listener also gets the item and its position.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.AdviceDrug;

/**
 * 医嘱用药记录列表：选择服药时间和数量后记录；已服用的药只显示记录
 */
public class AdviceDrugRecordAdapter extends BaseListAdapter<AdviceDrug, AdviceDrugRecordAdapter.AdviceDrugRecordViewHolder> {

    /** 记录用药回调 */
    DrugRecordCallback listener;

    /**
     * Implemented by the screen to receive the drug, its row position, the chosen time and the
     * dosage once a record is made.
     */
    public abstract class DrugRecordCallback {
        public abstract void onDrugRecorded(AdviceDrug advice, int position, String time, int dosage);
    }

    public AdviceDrugRecordAdapter(Context context) {
        super(context);
    }

    public void setDrugRecordListener(DrugRecordCallback listener) {
        this.listener = listener;
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        AdviceDrugRecordViewHolder holder = new AdviceDrugRecordViewHolder();
        View view = inflater.inflate(R.layout.item_advice_drug_record, null);
        holder.nameText = (TextView) view.findViewById(R.id.tv_medicinename);
        // Despite its name, dosageText is the tv_time view and shows the time.
        holder.dosageText = (TextView) view.findViewById(R.id.tv_time);
        holder.countText = (TextView) view.findViewById(R.id.tv_count);
        holder.recordButton = (Button) view.findViewById(R.id.btn_record);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, AdviceDrug item, AdviceDrugRecordViewHolder holder) {
        boolean used = item.isHaveused();
        holder.nameText.setText(item.getMedicinename());
        holder.dosageText.setText(used ? item.getActualtime() : "请选择");
        holder.countText.setText(used ? item.getActualdosage() : "请选择");
        holder.recordButton.setText(used ? "已记录" : "记录");
        // Fresh listeners on every bind keep a recycled row from acting on the item it showed
        // before.
        holder.dosageText.setOnClickListener(new ReplyClickListener(this, used, holder));
        holder.countText.setOnClickListener(new AdviceDrugRecordClickListener(this, used, holder));
        holder.recordButton.setOnClickListener(new AdviceDrugClickListener(this, used, holder, item, position));
    }

    public static class ViewHolder {
        /** 数量 */
        public TextView countText;
    }

    public static class AdviceDrugRecordViewHolder extends ViewHolder {
        TextView nameText;
        /** 服药时间 */
        public TextView dosageText;
        Button recordButton;
    }
}
