/*
 * Lists task videos, each row with a thumbnail, a name, a correctness text and a description. Tap
 * and long-press on each row go to TaskVideoClickListener and TaskVideoLongClickListener for the
 * bound item. newView builds the row and stores its holder as the tag; bindView fills it and
 * starts the thumbnail load.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.TaskVideo;
import com.velreNex.request.CircleCommentRequest;
import com.velreNex.request.CircleListRequest;
import com.velreNex.request.PraiseRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.GenerateGridImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TaskVideoAdapter extends BaseListAdapter<TaskVideo, TaskVideoAdapter.ViewHolder> {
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

    /**
     * Created once per adapter from the constructor's context and shared by all rows.
     */
    ConnectionDetector connectionDetector;

    public TaskVideoAdapter(Context context) {
        super(context);
        connectionDetector = new ConnectionDetector(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = inflater.inflate(R.layout.frg_task_video_item, null);
        holder.picView = (ImageView) view.findViewById(R.id.pic_iv);
        holder.dateView = (TextView) view.findViewById(R.id.date_tv);
        holder.correctView = (TextView) view.findViewById(R.id.iscorrect);
        holder.contentView = (TextView) view.findViewById(R.id.content_tv);
        holder.itemView = view;
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(final int position, final TaskVideo info, ViewHolder holder) {
        // With a description the view is made visible and shows it; without one it shows the
        // no-reply text, but its visibility is not changed on that branch.
        if (!AppUtils.StringUtil.isEmpty(info.getVideodes())) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(info.getVideodes());
        } else {
            holder.contentView.setText(R.string.video_none_reply);
        }

        holder.correctView.setText(info.getIscorrect());// 是否正确

        // An empty name leaves the date view's text unchanged.
        if (!AppUtils.StringUtil.isEmpty(info.getVideoname())) {
            holder.dateView.setText(info.getVideoname());
        }

        // Both listeners are replaced on every bind so they refer to the item now shown.
        holder.itemView.setOnClickListener(new TaskVideoClickListener(this, info));
        holder.itemView.setOnLongClickListener(new TaskVideoLongClickListener(this, info));

        // Clears the old picture first so a reused row does not show the previous video's
        // thumbnail before the loader sets its loading image.
        holder.picView.setImageBitmap(null);
        // AppUtils.getImageUrl turns the stored image value into a full URL before loading.
        ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(info.getVideoimage()), holder.picView,
                imageOptions);
    }

    class ViewHolder {
        ImageView picView;
        TextView correctView;
        TextView dateView;
        TextView contentView;
        View itemView;
    }
}
