/*
 * Drives a two-level expandable list for choosing emergency drugs: each DrugClassify is a group
 * header, and its getDrugs list supplies the child rows, each with a name and a yellow check icon.
 * Counts, items and both view builders all index into the same groups list. So every group's
 * getDrugs must be non-null, and the list must not change between a count query and the views
 * built from it. Group and child views are recycled through convertView, with holders kept in view
 * tags.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.DrugClassify;
import com.velreNex.dao.DrugClassify.DrugItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 说    明：选择急救药品列表数据适配器
 */
public class MyAcuteDrugSelectAdapter extends BaseExpandableListAdapter {
    /** 组别数据列表 */
    private List<DrugClassify> groups = new ArrayList<DrugClassify>();
    /** 上下文 */
    private Context context;
    /** 布局加载器 */
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;

    public List<DrugClassify> getGroups() {
        return groups;
    }

    /**
     * Only swaps the reference; the list redraws with the new data once notifyDataSetChanged is
     * called on this adapter.
     */
    public void setGroups(List<DrugClassify> groups) {
        this.groups = groups;
    }

    public MyAcuteDrugSelectAdapter(Context context) {
        this.context = context;
        // The context is used only to obtain this inflater.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getDrugs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getDrugs().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false. Child ids restart
        // at 0 in each group, so they are unique only within a group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        GroupViewHolder holder = null;
        // A null convertView means there is no row to reuse, so a row is inflated and given a
        // holder; otherwise the holder stored in the tag is reused.
        if (convertView==null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.frg_me_drug_group_item, null);
            holder.groupText = (TextView) convertView.findViewById(R.id.group_tv);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.pic_iv);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        DrugClassify dc = groups.get(groupPosition);
        holder.groupText.setText(dc.getName());
        // The arrow drawable follows the expanded state on every call, so reused headers point the
        // right way.
        if (isExpanded) {
            holder.arrowIcon.setImageResource(R.drawable.arrow_right_top);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.arrow_right_down);
        }
        return convertView;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView==null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.frg_me_drug_child_item, null);
            holder.drugNameText = (TextView) convertView.findViewById(R.id.drugname_tv);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.isChecked_iv);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        DrugItem item = groups.get(groupPosition).getDrugs().get(childPosition);
        if (item != null) {
            holder.drugNameText.setText(item.getName());
            // checked is read straight from the DrugItem, so the icon changes only when that flag
            // is toggled and the adapter is refreshed.
            if (item.checked) {
                holder.checkIcon.setImageResource(R.drawable.default_check_yellow);
            } else {
                holder.checkIcon.setImageResource(R.drawable.not_check_yellow);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView report clicks on every child row.
        return true;
    }

    class GroupViewHolder {
        TextView groupText;
        ImageView arrowIcon;
    }

    class ChildViewHolder {
        TextView drugNameText;
        ImageView checkIcon;
    }
}
