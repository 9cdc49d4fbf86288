/*
 * Lists the sport items of a doctor's scheme with name, type, SpO2 and tips, turning the numeric
 * type code into a word first.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.SportList;

/**
 * 医生处方中的运动项目列表
 */
public class DoctorSchemeAdapter extends BaseListAdapter<SportList, DoctorSchemeAdapter.ViewHolder> {

    public DoctorSchemeAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = inflater.inflate(R.layout.item_doctor_scheme, null);
        holder.nameText = (TextView) view.findViewById(R.id.tv_sport_name);
        holder.typeText = (TextView) view.findViewById(R.id.tv_sport_type);
        holder.spo2Text = (TextView) view.findViewById(R.id.tv_spo2);
        holder.tipsText = (TextView) view.findViewById(R.id.tv_tips);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, SportList item, ViewHolder holder) {
        holder.nameText.setText(item.getSportname());
        holder.typeText.setText(typeName(item.getSporttype()));
        holder.spo2Text.setText(item.getSpo2());
        holder.tipsText.setText(item.getTips());
    }

    /** The type's word, as the completion screen names it; a code it doesn't name shows as given. */
    private String typeName(String type) {
        // Codes are grouped: 1 is aerobic, 2 to 4 share the impedance word, 5 and 6 each have
        // their own, and 7 to 9 and 10 to 12 each share one. Calling equals on the literal keeps a
        // null type from throwing, so null falls through every branch.
        if ("1".equals(type)) {
            return context.getString(R.string.aerobic_exercise);
        } else if ("2".equals(type) || "3".equals(type) || "4".equals(type)) {
            return context.getString(R.string.impedance_motion);
        } else if ("5".equals(type)) {
            return "柔韧运动";
        } else if ("6".equals(type)) {
            return "平衡运动";
        } else if ("7".equals(type) || "8".equals(type) || "9".equals(type)) {
            return "呼吸治疗";
        } else if ("10".equals(type) || "11".equals(type) || "12".equals(type)) {
            return "中医养生运动";
        }
        // E.g. "3" gives the impedance string, while "13" or an empty code comes back unchanged,
        // and null reaches setText as null.
        return type;
    }

    static class ViewHolder {
        TextView nameText;
        TextView typeText;
        TextView spo2Text;
        TextView tipsText;
    }
}
