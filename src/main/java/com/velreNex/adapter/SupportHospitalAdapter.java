/*
 * Shows partner hospitals in a list whose rows are display-only. Each row has the hospital's icon,
 * name, optional department and its doctors' names joined by spaces. newView builds the row and
 * holder, and bindView fills them. The icon loads through Universal Image Loader with a shared
 * placeholder.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.SupportHospital;
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.calendar.CalendarUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SupportHospitalAdapter extends BaseListAdapter<SupportHospital, SupportHospitalAdapter.ViewHolder> {
    /**
     * One set of options for every row: images are cached in memory and on disk, and the same
     * default picture is shown while loading, for an empty URL and on failure.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .showImageOnLoading(R.drawable.circle_default)
            .showImageForEmptyUri(R.drawable.circle_default)
            .showImageOnFail(R.drawable.circle_default).build();

    public SupportHospitalAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_support_hospital, null);
        ViewHolder holder = new ViewHolder();
        holder.iconView = (CircleImageView) view.findViewById(R.id.iv_hospital_icon);
        holder.nameView = (TextView) view.findViewById(R.id.tv_hospital_name);
        holder.departmentView = (TextView) view.findViewById(R.id.tv_hospital_department);
        holder.doctorNamesView = (TextView) view.findViewById(R.id.tv_doctor_names);
        view.setTag(holder);
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    protected void bindView(int position, SupportHospital data, ViewHolder holder) {
        // An empty name leaves the text view as it was rather than clearing it.
        if (!CalendarUtils.isEmpty(data.getHospitalname())) {
            holder.nameView.setText(data.getHospitalname());
        }
        if (!CalendarUtils.isEmpty(data.getHospitaldepartment())) {
            holder.departmentView.setVisibility(View.VISIBLE);
            holder.departmentView.setText(data.getHospitaldepartment());
        } else {
            holder.departmentView.setVisibility(View.GONE);
        }
        String[] doctorName = data.hospitaldoctors;
        StringBuilder builder = new StringBuilder();
        // A null array leaves the previous doctor text in place.
        if (doctorName != null) {
            // Puts a single space between names and none after the last, e.g. {"A","B","C"} gives
            // "A B C"; an empty array gives an empty string.
            for (int i = 0; i < doctorName.length; i++) {
                if (i < doctorName.length - 1) {
                    builder.append(doctorName[i]).append(" ");
                } else {
                    builder.append(doctorName[i]);
                }
            }
            holder.doctorNamesView.setText(builder.toString());
        }
        ImageLoader.getInstance().displayImage(data.getHospitalurl(), holder.iconView, imageOptions);
    }

    class ViewHolder {
        CircleImageView iconView;
        TextView nameView;
        TextView departmentView;
        TextView doctorNamesView;
    }
}
