/*
 * Lists grade maps in order, naming each by its position and colouring the patient's current grade
 * with the main colour.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velreNex.R;

import java.util.Map;

/**
 * 康复等级列表：每项为一级（KF1 级起），患者当前所在的等级高亮
 */
public class VelreNexGradeAdapter extends BaseListAdapter<Map<String, Object>, VelreNexGradeAdapter.ViewHolder> {

    /** 患者当前等级 */
    private int patientLevel;

    public VelreNexGradeAdapter(Context context) {
        super(context);
    }

    /**
     * Grades count from 1; while the level is left at 0, no row is highlighted.
     */
    public void setPatientLevel(int patientLevel) {
        this.patientLevel = patientLevel;
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = inflater.inflate(R.layout.item_health_file, null);
        holder.levelText = (TextView) view.findViewById(R.id.tv_time);
        holder.contentText = (TextView) view.findViewById(R.id.tv_content);
        holder.levelImage = (ImageView) view.findViewById(R.id.iv_level);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, Map<String, Object> item, ViewHolder holder) {
        // Position 0 is KF1, so a patient level of 3 highlights the third row.
        holder.levelText.setText("康复KF" + (position + 1) + "级");
        holder.levelText.setTextColor(context.getResources().getColor(
                position + 1 == patientLevel ? R.color.app_main_color : R.color.common_light_black_color));
        // name and mintimes come straight from the map; a missing key prints as "null".
        holder.contentText.setText(item.get("name") + "（累计训练" + item.get("mintimes") + "次）");
        // The level icon is shown on every bind; its URL is the imageurl value as text, "null"
        // when absent.
        holder.levelImage.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(String.valueOf(item.get("imageurl")), holder.levelImage);
    }

    static class ViewHolder {
        TextView levelText;
        TextView contentText;
        ImageView levelImage;
    }
}
