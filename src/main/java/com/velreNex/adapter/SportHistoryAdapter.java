/*
 * Shows sport history grouped by date, with one row per date and a nested list of that date's
 * records. newView inflates the row, finds the date text and the LinearLayoutForListView, and
 * creates a SportHistoryItemAdapter owned by that row's holder. bindView writes the date, then
 * gives the nested adapter the record list and attaches it to the nested view. The request
 * objects, image options, click listener and expanded-state map are declared here but not read by
 * the methods shown.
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
import com.velreNex.widget.LinearLayoutForListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class SportHistoryAdapter extends BaseListAdapter<SportHistoryRecord, SportHistoryAdapter.SportHistoryViewHolder> {
    private GenerateGridImageView gridImageView;
    private String currentKey;
    private CircleListRequest recordRequest;
    private CircleCommentRequest planRequest;
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageForEmptyUri(R.drawable.circle_default)
            .showImageOnLoading(R.drawable.circle_default)
            .showImageOnFail(R.drawable.circle_default)
            .build();

    private View.OnClickListener itemClickListener;

    private PraiseRequest detailRequest;
    private List<SportHistoryItemAdapter> innerAdapters;
    private SparseBooleanArray expandedStates = new SparseBooleanArray();

    public SportHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View view, ViewGroup viewGroup) {
        SportHistoryViewHolder sportHistoryViewHolder = new SportHistoryViewHolder();

        View v = inflater.inflate(R.layout.sport_history_item, null);
        sportHistoryViewHolder.dateText = (TextView) v.findViewById(R.id.tv_date);
        sportHistoryViewHolder.innerListView = (LinearLayoutForListView) v.findViewById(R.id.inner_lllv);
        // Each row owns its own inner adapter, so binding one date never changes another row's
        // nested list.
        sportHistoryViewHolder.innerAdapter = new SportHistoryItemAdapter(context);
        v.setTag(sportHistoryViewHolder);
        return v;
    }

    @Override
    protected void bindView(int position, SportHistoryRecord entity, SportHistoryViewHolder holder) {
        SportHistoryRecord circle = entity;
        holder.dateText.setText(circle.getRecorddate());
        // Existing children are removed before the new record list is set and the adapter attached
        // again, so entries from a previously bound date do not remain alongside the new ones.
        holder.innerListView.removeAllViews();
        holder.innerAdapter.setData(circle.getRecords());
        holder.innerListView.setAdapter(holder.innerAdapter);
    }

    class SportHistoryViewHolder {
        TextView dateText;
        LinearLayoutForListView innerListView;
        SportHistoryItemAdapter innerAdapter;
    }
}
