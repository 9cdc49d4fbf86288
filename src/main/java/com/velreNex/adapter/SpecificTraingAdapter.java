/*
 * Feeds a list of training videos to an Android list view, one title and one cover image per row.
 * getView inflates a row only when no view is handed in; otherwise it reuses the holder kept in
 * the view's tag. Either way it passes the row to bindView, which sets the title and loads the
 * banner through the Universal Image Loader singleton. setVideos and addVideos change the data and
 * call notifyDataSetChanged so the list redraws.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.SpecificTraingVideo;
import com.velreNex.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SpecificTraingAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * setVideos stores the caller's list itself, so a later addVideos appends into that same list;
     * it must not be null, because getCount and getView read it directly.
     */
    private List<SpecificTraingVideo> videos = new ArrayList<SpecificTraingVideo>();

    public List<SpecificTraingVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<SpecificTraingVideo> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public void addVideos(List<SpecificTraingVideo> videos) {
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    public SpecificTraingAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Banner names go through AppUtils.getImageUrl before loading.
     */
    protected void bindView(SpecificTraingVideo entity, SpecificTraingVideoViewHolder holder) {
        if (!TextUtils.isEmpty(entity.getVideoTitle())) {
            holder.descText.setText(entity.getVideoTitle());
        } else {
            holder.descText.setText("");
        }
        // When there is no banner, any pending load for this ImageView is cancelled and the image
        // cleared, so a reused row does not keep, or later receive, the previous video's cover.
        if (!TextUtils.isEmpty(entity.getVideoBanner())) {
            ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(entity.getVideoBanner()), holder.coverImage);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.coverImage);
            holder.coverImage.setImageDrawable(null);
        }
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int i) {
        return videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SpecificTraingVideoViewHolder holder;
        // A non-null view was inflated here before and already carries its holder as its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.specific_traing_vedio_item, null);
            holder = new SpecificTraingVideoViewHolder();
            holder.coverImage = (ImageView) view.findViewById(R.id.iv_video);
            holder.descText = (TextView) view.findViewById(R.id.tv_desc);
            view.setTag(holder);
        } else {
            holder = (SpecificTraingVideoViewHolder) view.getTag();
        }
        SpecificTraingVideo item = videos.get(i);
        bindView(item, holder);

        return view;
    }

    class SpecificTraingVideoViewHolder {
        private ImageView coverImage;
        private TextView descText;
    }
}
