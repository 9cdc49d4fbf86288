/*
 * Shows RightMedicine entries in the article-row layout with a picture, title, subtitle, date and
 * read count. newView inflates a row and caches its child views in an AnswerViewHolder, and
 * bindView fills those views for the item at each position. Pictures are loaded through the shared
 * ImageLoader with options built once in the constructor.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.service.RightMedicine;
import com.velreNex.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class KonwAskAnswerAdapter extends BaseListAdapter<RightMedicine, KonwAskAnswerAdapter.AnswerViewHolder> {

    private DisplayImageOptions imageOptions;
    public KonwAskAnswerAdapter(Context context) {
        super(context);
        // Pictures are cached in memory and on disk, and circle_default replaces an empty or
        // failing URI; no image is configured for the loading phase.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .showImageForEmptyUri(R.drawable.circle_default)
                .showImageOnFail(R.drawable.circle_default).build();
    }

    @Override
    protected View newView(int position, View view, ViewGroup parent) {
        AnswerViewHolder holder = new AnswerViewHolder();

        View itemView = inflater.inflate(R.layout.frg_main_carticle_item, null);
        holder.picView = (ImageView) itemView.findViewById(R.id.pic_iv);
        holder.titleView = (TextView) itemView.findViewById(R.id.title_tv);
        holder.contentView = (TextView) itemView.findViewById(R.id.content_tv);
        holder.dateView = (TextView) itemView.findViewById(R.id.datetime_tv);
        holder.readCountView = (TextView) itemView.findViewById(R.id.readcount_tv);
        // The whole row is kept so that bindView can attach the item's click listener to it.
        holder.itemView=itemView;
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    protected void bindView(int position, RightMedicine rightMedicine, AnswerViewHolder holder) {
        holder.titleView.setText(rightMedicine.getMedecineTitle());
        holder.contentView.setText(rightMedicine.getMedecinesubTitle());
        holder.dateView.setText(rightMedicine.getMedecinedate());
        // The count is concatenated with a fixed text suffix.
        holder.readCountView.setText(rightMedicine.getReadCount() + "阅读");
        // A new listener is made on every bind, so a recycled row always acts on the item it now
        // shows.
        holder.itemView.setOnClickListener(new RightMedicineClickListener2(this, rightMedicine));
        
        // The stored image path is passed through AppUtils.getImageUrl before loading.
        ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(rightMedicine.getMedecineImageUrl()), holder.picView, imageOptions);
    }

    class AnswerViewHolder {
        ImageView picView;

        TextView titleView;

        TextView contentView;

        TextView dateView;

        TextView readCountView;
        
        View itemView;
    }
}
