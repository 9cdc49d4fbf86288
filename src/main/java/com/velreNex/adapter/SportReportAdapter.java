/*
 * Shows a sport report as one row per ReportItem. The item's type, 0 to 4, picks the unit text,
 * the left and center values and the color of a tip badge, and a reached flag picks the result
 * icon. newView creates the holder and stores it as the tag, and bindView receives it filled.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.ReportItem;

/**
 *
 * 运动报告Adapter
 *
 */
public class SportReportAdapter extends BaseListAdapter<ReportItem, SportReportAdapter.ViewHolder> {

    public SportReportAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        // A freshly inflated row has no tag unless its layout sets one, so the holder is normally
        // built on every call.
        View view = inflater.inflate(R.layout.sport_report_item, null);
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.resultImageView = (ImageView) view.findViewById(R.id.iv_result);
            holder.tipView = view.findViewById(R.id.rl_tip);
            holder.leftValueView = (TextView) view.findViewById(R.id.tv_left_value);
            holder.centerValueView = (TextView) view.findViewById(R.id.tv_center_value);
            holder.topValueView = (TextView) view.findViewById(R.id.tv_topValue);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    protected void bindView(int position, ReportItem item, ViewHolder holder) {
        // mutate gives this row its own copy of the background, so recoloring one badge does not
        // change others sharing the same drawable; the background must be a GradientDrawable or
        // the cast throws.
        GradientDrawable drawable = (GradientDrawable) holder.tipView.getBackground().mutate();
        // Default color, kept for any type outside 0 to 4; such a type also leaves the three texts
        // as they were.
        int color = R.color.color_8fd2ff;
        switch (item.getType()) {
            case 0:
                holder.topValueView.setText(R.string.movement_duration_unit);
                holder.leftValueView.setText(item.getDurationLeftValue());
                holder.centerValueView.setText(item.getDurationCenterValue());
                color = R.color.color_8fd2ff;
                break;
            case 1:
                holder.topValueView.setText(R.string.effective_duration_unit);
                holder.leftValueView.setText(item.getEffectiveDurationLeftValue());
                holder.centerValueView.setText(item.getEffectiveDurationCenterValue());
                color = R.color.color_80e8d0;
                break;
            case 2:
                holder.topValueView.setText(R.string.heart_rate_unit);
                holder.leftValueView.setText(item.getHeartRateLeftValue());
                holder.centerValueView.setText(item.getHeartRateCenterValue());
                color = R.color.color_ffc86e;
                break;
            case 3:
                holder.topValueView.setText(R.string.ecphysesis);
                holder.leftValueView.setText(item.getEcphysesisLeftValue());
                holder.centerValueView.setText(item.getEcphysesisCenterValue());
                color = R.color.color_cf8bdc;
                break;
            case 4:
                holder.topValueView.setText(R.string.weariness);
                holder.leftValueView.setText(item.getWearinessLeftValue());
                holder.centerValueView.setText(item.getWearinessCenterValue());
                color = R.color.color_ef5c5c;
                break;
        }
        // Set regardless of the type, so every item shows one of the two icons.
        if (item.isReached()) {
            holder.resultImageView.setImageResource(R.drawable.ic_sport_reach);
        } else {
            holder.resultImageView.setImageResource(R.drawable.ic_sport_unreach);
        }
        if (color > 0) {
            // color holds a resource id, so it is resolved to an actual color before being
            // applied.
            drawable.setColor(context.getResources().getColor(color));
        }
    }

    /**
     * tipView is kept as a plain View because only its background is used.
     */
    public class ViewHolder {
        ImageView resultImageView;
        TextView leftValueView;
        TextView centerValueView;
        TextView topValueView;
        View tipView;
    }
}
