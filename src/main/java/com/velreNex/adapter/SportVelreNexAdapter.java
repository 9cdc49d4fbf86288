/*
 * Shows the user's sport plans as rows with a name, an image, progress, a status label and up to
 * two recent records. newView inflates the row and keeps its widgets in a holder, and bindView
 * fills them from one SportPlan. It also attaches a listener to the image that receives this
 * adapter, the plan's state and the plan. startPlan stores the plan's interval in
 * FeeDoctorApplication. If the plan is already done for today it shows a reminder toast; otherwise
 * it opens SportActivity or SportAfterAssmentActivity depending on the interval code.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.SportActivity;
import com.velreNex.activity.SportAfterAssmentActivity;
import com.velreNex.dao.HaveVelreNex;
import com.velreNex.dao.SportAfterAssesment;
import com.velreNex.util.DialogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SportVelreNexAdapter extends BaseListAdapter<HaveVelreNex.SportPlan, SportVelreNexAdapter.SportVelreNexViewHolder> {
    private List<SportAfterAssesment> selectedAssessments = new ArrayList<>();
    private CheckBox checkBox;
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.brisk_walking)
            .showImageOnFail(R.drawable.brisk_walking)
            .considerExifParams(true)
            .build();

    private View.OnClickListener itemClickListener;
    private String currentLabel;

    public SportVelreNexAdapter(Context context) {
        super(context);
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    protected View newView(int position, View view, ViewGroup viewGroup) {
        SportVelreNexViewHolder sportVelreNexViewHolder = new SportVelreNexViewHolder();

        View v = inflater.inflate(R.layout.plan_item_type1, null);

        sportVelreNexViewHolder.sportNameText = (TextView) v.findViewById(R.id.tv_sportname);
        sportVelreNexViewHolder.stateText = (TextView) v.findViewById(R.id.tv_state);
        sportVelreNexViewHolder.progressText = (TextView) v.findViewById(R.id.tv_progress);
        sportVelreNexViewHolder.record1Text = (TextView) v.findViewById(R.id.tv_record1);
        sportVelreNexViewHolder.record2Text = (TextView) v.findViewById(R.id.tv_record2);
        sportVelreNexViewHolder.planStateText = (TextView) v.findViewById(R.id.tv_plan_state);
        sportVelreNexViewHolder.progressBar = (ProgressBar) v.findViewById(R.id.pb);
        sportVelreNexViewHolder.iconImage = (ImageView) v.findViewById(R.id.iv_bc);

        v.setTag(sportVelreNexViewHolder);
        sportVelreNexViewHolder.itemView = v;
        return v;
    }

    public void clearSelected() {
        selectedAssessments.clear();
    }

    public List<SportAfterAssesment> getSelected() {
        return selectedAssessments;
    }

    @Override
    protected void bindView(final int position, HaveVelreNex.SportPlan entity, SportVelreNexViewHolder holder) {
        final HaveVelreNex.SportPlan sportVelreNex = entity;
        final String state = entity.getState();
        // The listener gets the plan's state string and the plan itself along with this adapter.
        holder.iconImage.setOnClickListener(new SportVelreNexClickListener(this, state, sportVelreNex));
        // Later checks overwrite earlier ones, so the precedence is: paused state "3", then
        // completed today, then progress of at least 100, then state "1" or "2". For example,
        // state "1" with progress 100 and today not completed shows the additional-implement
        // string. When none of them applies, the text is not set here.
        if ("1".equals(state) || "2".equals(state)) {
            holder.planStateText.setText(context.getResources().getString(R.string.str_implement));
        }
        if (entity.getProgress() >= 100) {
            holder.planStateText.setText(context.getResources().getString(R.string.str_additional_implement));
        }
        if (entity.isTodayCompleted()) {
            holder.planStateText.setText(context.getResources().getString(R.string.todayCommple));
        }
        if ("3".equals(state)) {
            holder.planStateText.setText(context.getResources().getString(R.string.str_pause_plan));
        }
        ImageLoader.getInstance().displayImage(sportVelreNex.getImageUrl(), holder.iconImage, displayOptions);
        int listSize = sportVelreNex.getRecords().size();
        holder.progressText.setText(sportVelreNex.getProgressText());
        // Interval codes "3" and "4" show a fixed name instead of the plan's own name.
        if ("3".equals(sportVelreNex.getInterval()) || "4".equals(sportVelreNex.getInterval())) {
            holder.sportNameText.setText("阻抗运动");
        } else {
            holder.sportNameText.setText(sportVelreNex.getName());
        }
        holder.stateText.setText(sportVelreNex.getProgress() < 100 ? "本周已完成" : "本周已完成");

        // Both record lines start INVISIBLE, so they keep their space, and are shown only for the
        // records present: one record fills the first line, two or more fill both, and any beyond
        // the second are ignored.
        holder.record1Text.setVisibility(View.INVISIBLE);
        holder.record2Text.setVisibility(View.INVISIBLE);
        holder.progressBar.setProgress(sportVelreNex.getProgress().intValue());
        if (listSize > 0) {
            HaveVelreNex.PlanRecord feeRecord = sportVelreNex.getRecords().get(0);
            holder.record1Text.setText(feeRecord.getLabel() + "  " + feeRecord.getValue());
            holder.record1Text.setVisibility(View.VISIBLE);
            if (listSize > 1) {
                feeRecord = sportVelreNex.getRecords().get(1);
                holder.record2Text.setText(feeRecord.getLabel() + "  " + feeRecord.getValue());
                holder.record2Text.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The interval is stored application-wide before anything else, whichever branch runs next;
     * the intent carries no extras.
     */
    void startPlan(HaveVelreNex.SportPlan entity) {
        FeeDoctorApplication.setInterval(entity.getInterval());
        Intent intent = new Intent();
        String interval = entity.getInterval();
        boolean isTodyCommpleted = entity.isTodayCompleted();
        if (isTodyCommpleted) {
            String tips = entity.getName();
            // The toast names the plan type: interval "1" uses the aerobic-exercise string, "3" or
            // "4" the impedance string, and any other interval the plan's own name, all shown for
            // 2500 ms.
            if ("1".equals(interval)) {
                tips = context.getString(R.string.aerobic_exercise);
            } else if ("3".equals(entity.getInterval()) || "4".equals(entity.getInterval())) {
                tips = context.getString(R.string.impedance_motion);
            }
            DialogUtils.showToastWithDuration(context.getString(R.string.title_remind), context.getString(R.string.todayCommpletTips, tips), 2500);
        } else {
            Class cls = SportAfterAssmentActivity.class;
            // Interval codes "5" through "9" open SportActivity; every other code, including null,
            // opens SportAfterAssmentActivity.
            if ("5".equals(interval) || "6".equals(interval) || "7".equals(interval) || "8".equals(interval) || "9".equals(interval)) {
                cls = SportActivity.class;
            }
            intent.setClass(context, cls);
            context.startActivity(intent);
        }
    }

    class SportVelreNexViewHolder {
        TextView sportNameText;
        TextView stateText;
        TextView progressText;
        TextView record1Text;
        TextView record2Text;
        TextView planStateText;
        ImageView iconImage;
        ProgressBar progressBar;
        View itemView;
    }
}
