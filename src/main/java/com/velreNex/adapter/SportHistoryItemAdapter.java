/*
 * Lists one sport history record's items, each row showing the sport time, sport name, time spent
 * and a pending-appraisal label. newView builds a row and stores its holder as the view tag, and
 * bindView fills it. setData swaps in a new list. Tapping a row hands its item to
 * SportHistoryClickListener.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.SportHistoryRecord;
import com.velreNex.request.CircleCommentRequest;
import com.velreNex.request.CircleListRequest;
import com.velreNex.request.PraiseRequest;
import com.velreNex.util.GenerateGridImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 运动时间、运动类型适配
 *
 */
public class SportHistoryItemAdapter extends BaseListAdapter<SportHistoryRecord.HistoryItem, SportHistoryItemAdapter.ViewHolder> {
    private String userId;

    private GenerateGridImageView mapView;

    private CircleListRequest replyRequest;
    private CircleCommentRequest deleteRequest;
    private PraiseRequest praiseRequest;

    private View.OnClickListener clickListener;
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true).showImageForEmptyUri(R.drawable.circle_default)
            .showImageOnLoading(R.drawable.circle_default).showImageOnFail(R.drawable.circle_default)
            .build();

    public SportHistoryItemAdapter(Context context) {
        super(context);
    }

    /**
     * Shows the given record's items without clearing the list shown before, which belongs to
     * another record.
     */
    public void setData(List<SportHistoryRecord.HistoryItem> records) {
        items = records;
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = inflater.inflate(R.layout.layout_sport_history, null);
        holder.sportTimeView = (TextView) view.findViewById(R.id.tv_sportTime);
        holder.sportNameView = (TextView) view.findViewById(R.id.tv_sportName);
        holder.costTimeView = (TextView) view.findViewById(R.id.tv_costTime);
        holder.waitAppraiseView = (TextView) view.findViewById(R.id.tv_waitAppraise);
        holder.itemView = view;
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(final int position, final SportHistoryRecord.HistoryItem info, ViewHolder holder) {
        holder.costTimeView.setText(info.getCostTime());
        holder.sportTimeView.setText(info.getSportTime());
        // Only state 0 shows the label; any other value hides it with INVISIBLE, which keeps its
        // space so the other columns stay in place.
        if (info.getAppraiseState() == 0) {
            holder.waitAppraiseView.setVisibility(View.VISIBLE);
        } else {
            holder.waitAppraiseView.setVisibility(View.INVISIBLE);
        }

        holder.sportNameView.setText(info.getSportName());

        // A new listener is set on each bind, so a reused row opens the item bound most recently
        // rather than the one it first showed.
        holder.itemView.setOnClickListener(new SportHistoryClickListener(this, info));
    }

    /**
     * Fields are filled once in newView and reused by every bind of the same row.
     */
    class ViewHolder {
        TextView sportTimeView;
        TextView sportNameView;
        TextView costTimeView;
        TextView waitAppraiseView;
        View itemView;
    }
}
