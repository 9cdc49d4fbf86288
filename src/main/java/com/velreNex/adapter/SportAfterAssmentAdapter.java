/*
 * Lists post-exercise assessment items, each a name with a checkbox. newView inflates a row and
 * keeps its text, checkbox and root view in a holder. bindView styles the name by severity, shows
 * the item's own checked flag, and chooses a click listener by item type. The listeners receive
 * this adapter, and the selection list is exposed through getSelected and emptied by
 * clearSelected.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.SportAfterAssesment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class SportAfterAssmentAdapter extends BaseListAdapter<SportAfterAssesment, SportAfterAssmentAdapter.SportAfterAssmentViewHolder> {
    /**
     * getSelected returns this same list rather than a copy, so callers see later changes, and
     * clearSelected empties it in place.
     */
    List<SportAfterAssesment> selectedAssessments = new ArrayList<>();
    private CheckBox checkBox;
    private DisplayImageOptions displayOptions;
    private View.OnClickListener itemClickListener;
    private String currentLabel;

    public SportAfterAssmentAdapter(Context context) {
        super(context);
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    protected View newView(int position, View view, ViewGroup viewGroup) {
        SportAfterAssmentViewHolder sportAfterAssmentViewHolder = new SportAfterAssmentViewHolder();

        View v = inflater.inflate(R.layout.item_sport_before_assement, null);
        sportAfterAssmentViewHolder.nameText = (TextView) v.findViewById(R.id.tv_record_name);
        sportAfterAssmentViewHolder.checkBox = (CheckBox) v.findViewById(R.id.cb);
        v.setTag(sportAfterAssmentViewHolder);
        sportAfterAssmentViewHolder.itemView = v;
        return v;
    }

    public void clearSelected() {
        selectedAssessments.clear();
    }

    public List<SportAfterAssesment> getSelected() {
        return selectedAssessments;
    }

    @Override
    protected void bindView(int position, SportAfterAssesment entity, SportAfterAssmentViewHolder holder) {
        SportAfterAssesment sportAfterAssesment = entity;
        // A severity of 0 shows the name in bold; any other value shows it in the normal typeface.
        if (sportAfterAssesment.getSevere() == 0) {
            holder.nameText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.nameText.setTypeface(Typeface.DEFAULT);
        }
        // An item of type 4 gets the select-all listener; every other item gets the check
        // listener, which also receives the holder so it can reach this row's checkbox.
        if (sportAfterAssesment.getType() == 4) {
            holder.itemView.setOnClickListener(new SportAfterAssesmentSelectAllListener(this, entity));
        } else {
            holder.itemView.setOnClickListener(new SportAfterAssesmentCheckListener(this, entity, holder));
        }
        // The checkbox mirrors the entity's own flag on every bind rather than the selection list.
        holder.checkBox.setChecked(sportAfterAssesment.ischecked());
        holder.nameText.setText(sportAfterAssesment.getName());
    }

    class SportAfterAssmentViewHolder {
        TextView nameText;
        CheckBox checkBox;
        View itemView;
    }
}
