/*
 * Shows image URLs as square cells, each with a click listener holding its position; loading each
 * image is handed to a thread and handler built on bind.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.velreNex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 图片九宫格：加载每张图片，点击打开图片浏览
 */
public class ImageGridViewAdapter extends BaseListAdapter<String, ImageGridViewAdapter.ViewHolder> {

    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.empty_image)
            .showImageOnFail(R.drawable.fail_image)
            .build();

    public ImageGridViewAdapter(Context context, List<String> imageUrls) {
        super(context);
        // The caller's list is used as it is, so changes to it show up here and getImageUrls hands
        // back that same list.
        items = imageUrls;
    }

    List<String> getImageUrls() {
        return items;
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        holder.imageView = new ImageView(context);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each cell is a third of the screen width on both sides; e.g. a screen 1080 pixels wide
        // gives 360 by 360.
        int size = context.getResources().getDisplayMetrics().widthPixels / 3;
        holder.imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        holder.imageView.setTag(holder);
        return holder.imageView;
    }

    @Override
    protected void bindView(int position, String url, ViewHolder holder) {
        // A new ImageLoadThread is started on every bind, with an ImageLoadHandler holding this
        // URL and the holder.
        new ImageLoadThread(this, new ImageLoadHandler(this, url, holder), position).start();
        holder.imageView.setOnClickListener(new ImageGridClickListener(this, position));
    }

    static class ViewHolder {
        ImageView imageView;
    }
}
