/*
 * Shows each SixDetection entry as a three-text row. newView inflates the row and stores a holder
 * as its tag, and bindView writes the distance, the step count and the date-time string into that
 * holder.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.SixDetection;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SixDetectionAdapter extends BaseListAdapter<SixDetection, SixDetectionAdapter.SixDetectionViewHolder> {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public SixDetectionAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View view, ViewGroup viewGroup) {
        SixDetectionViewHolder sixDetectionViewHolder = new SixDetectionViewHolder();

        View v = inflater.inflate(R.layout.frg_six_detection_item, null);
        sixDetectionViewHolder.dateTimeText = (TextView) v.findViewById(R.id.datetime_tv);
        sixDetectionViewHolder.stepCountText = (TextView) v.findViewById(R.id.step_count_tv);
        sixDetectionViewHolder.metersText = (TextView) v.findViewById(R.id.meters_tv);
        v.setTag(sixDetectionViewHolder);
        return v;
    }

    @Override
    protected void bindView(int position, SixDetection entity, SixDetectionViewHolder holder) {
        // Numbers are joined to a unit suffix, so 360 meters shows as "360米" and 500 steps as
        // "500步"; the date-time string is shown as stored.
        holder.metersText.setText(entity.getMeters() + "米");
        holder.stepCountText.setText(entity.getSteps() + "步");
        holder.dateTimeText.setText(entity.getDatetime());
    }

    class SixDetectionViewHolder {
        TextView dateTimeText;
        TextView stepCountText;
        TextView metersText;
    }

}
